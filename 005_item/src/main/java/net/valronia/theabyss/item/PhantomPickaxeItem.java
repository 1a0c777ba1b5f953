/*
 * Registers a pickaxe over an anonymous constant tier, with one PhantomIngotItem.block as the
 * ingredient. initElements queues a supplier that creates the PickaxeItem with an empty anonymous
 * subclass and names it "phantom_pickaxe". @ObjectHolder fills block with
 * "theabyss:phantom_pickaxe".
 */
package net.valronia.theabyss.item;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.PickaxeItem;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssToolsItemGroup;

@TheabyssModElements.ModElement.Tag
public class PhantomPickaxeItem extends TheabyssModElements.ModElement {

	@ObjectHolder("theabyss:phantom_pickaxe")
	public static final Item block = null;

	public PhantomPickaxeItem(TheabyssModElements instance) {
		super(instance, 735);
	}

	@Override
	public void initElements() {
		// The item is constructed only when the supplier is invoked. It is given 1 and -2f after
		// the tier, the same values as the phantom axe.
		elements.items.add(
				() -> new PickaxeItem(new IItemTier() {
					public int func_200926_a() {
						return 3000;
					}

					public float func_200928_b() {
						return 14f;
					}

					public float func_200929_c() {
						return 6f;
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
				}, 1, -2f, new Item.Properties().func_200916_a(TheAbyssToolsItemGroup.tab)) {
				}.setRegistryName("phantom_pickaxe")
		);
	}
}
