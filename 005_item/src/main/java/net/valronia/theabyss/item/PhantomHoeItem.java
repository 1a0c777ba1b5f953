/*
 * Registers a hoe over an anonymous constant tier whose ingredient is one PhantomIngotItem.block.
 * initElements queues a supplier that builds the HoeItem and names it "phantom_hoe". @ObjectHolder
 * fills block with "theabyss:phantom_hoe".
 */
package net.valronia.theabyss.item;

import net.minecraft.item.HoeItem;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssToolsItemGroup;

@TheabyssModElements.ModElement.Tag
public class PhantomHoeItem extends TheabyssModElements.ModElement {

	@ObjectHolder("theabyss:phantom_hoe")
	public static final Item block = null;

	public PhantomHoeItem(TheabyssModElements instance) {
		super(instance, 739);
	}

	@Override
	public void initElements() {
		// Unlike the axe, pickaxe and shovel, HoeItem is given a single number, -2, between the
		// tier and the properties. Construction is deferred to when the supplier is invoked.
		elements.items.add(
				() -> new HoeItem(new IItemTier() {
					public int func_200926_a() {
						return 3000;
					}

					public float func_200928_b() {
						return 15f;
					}

					// This tier returns a negative value here, -0.8, where the other phantom tiers
					// return positive ones.
					public float func_200929_c() {
						return -0.8f;
					}

					public int func_200925_d() {
						return 12;
					}

					public int func_200927_e() {
						return 50;
					}

					public Ingredient func_200924_f() {
						return Ingredient.func_193369_a(new ItemStack(PhantomIngotItem.block, (int) (1)));
					}
				}, -2, new Item.Properties().func_200916_a(TheAbyssToolsItemGroup.tab)) {
				}.setRegistryName("phantom_hoe")
		);
	}
}
