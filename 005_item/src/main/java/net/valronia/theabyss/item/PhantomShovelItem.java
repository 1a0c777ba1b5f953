/*
 * Registers a shovel over an anonymous constant tier, with one PhantomIngotItem.block as the
 * ingredient. initElements queues a supplier that creates the ShovelItem and names it
 * "phantom_shovel". @ObjectHolder fills block with "theabyss:phantom_shovel".
 */
package net.valronia.theabyss.item;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ShovelItem;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssToolsItemGroup;

@TheabyssModElements.ModElement.Tag
public class PhantomShovelItem extends TheabyssModElements.ModElement {

	@ObjectHolder("theabyss:phantom_shovel")
	public static final Item block = null;

	public PhantomShovelItem(TheabyssModElements instance) {
		super(instance, 738);
	}

	@Override
	public void initElements() {
		// The item is constructed only when the supplier is invoked. It is given 1 and -3f after
		// the tier, a lower second value than the axe and pickaxe's -2f.
		elements.items.add(
				() -> new ShovelItem(new IItemTier() {
					public int func_200926_a() {
						return 3000;
					}

					public float func_200928_b() {
						return 14f;
					}

					public float func_200929_c() {
						return 7.1F;
					}

					public int func_200925_d() {
						return 8;
					}

					public int func_200927_e() {
						return 50;
					}

					// The ingredient stack is rebuilt on each call, reading PhantomIngotItem.block
					// at that moment.
					public Ingredient func_200924_f() {
						return Ingredient.func_193369_a(new ItemStack(PhantomIngotItem.block, (int) (1)));
					}
				}, 1, -3f, new Item.Properties().func_200916_a(TheAbyssToolsItemGroup.tab)) {
				}.setRegistryName("phantom_shovel")
		);
	}
}
