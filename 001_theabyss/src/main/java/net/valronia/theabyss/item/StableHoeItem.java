/*
 * Registers one hoe item whose tier is an anonymous IItemTier returning fixed constants. The
 * HoeItem is built lazily by the supplier added in initElements, and Forge then fills the static
 * holder with the registered instance.
 */
package net.valronia.theabyss.item;

import net.minecraft.item.HoeItem;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssItemGroup;

@TheabyssModElements.ModElement.Tag
public class StableHoeItem extends TheabyssModElements.ModElement {
	/**
	 * Null until Forge injects the item registered under theabyss:stablehoe.
	 */
	@ObjectHolder("theabyss:stablehoe")
	public static final Item block = null;

	public StableHoeItem(TheabyssModElements instance) {
		super(instance, 220);
	}

	@Override
	public void initElements() {
		// HoeItem takes a single float, -1f, between the tier and the properties. The empty
		// anonymous subclass adds no behaviour, and the tier object is created fresh on each
		// supplier call.
		elements.items.add(
				() -> new HoeItem(new IItemTier() {
					public int func_200926_a() {
						return 250;
					}
					public float func_200928_b() {
						return 12f;
					}
					public float func_200929_c() {
						return 7f;
					}
					public int func_200925_d() {
						return 232;
					}
					public int func_200927_e() {
						return 22;
					}
					public Ingredient func_200924_f() {
						return Ingredient.field_193370_a;
					}
				}, -1f, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
				}.setRegistryName("stablehoe"));
	}
}
