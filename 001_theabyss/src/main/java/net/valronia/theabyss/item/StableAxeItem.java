/*
 * Registers one axe item whose tier is an anonymous IItemTier returning fixed constants. The
 * AxeItem is constructed only when the supplier queued in initElements runs, and Forge then
 * injects the registered instance into the static holder.
 */
package net.valronia.theabyss.item;

import net.minecraft.item.AxeItem;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssItemGroup;

@TheabyssModElements.ModElement.Tag
public class StableAxeItem extends TheabyssModElements.ModElement {
	/**
	 * Null until Forge injects the item registered under theabyss:stableaxe.
	 */
	@ObjectHolder("theabyss:stableaxe")
	public static final Item block = null;

	public StableAxeItem(TheabyssModElements instance) {
		super(instance, 217);
	}

	@Override
	public void initElements() {
		// AxeItem gets 1f and 4f after the tier. The trailing empty braces form an anonymous
		// subclass with no overrides, and each supplier call builds a new tier object.
		elements.items.add(
				() -> new AxeItem(new IItemTier() {
					public int func_200926_a() {
						return 250;
					}
					public float func_200928_b() {
						return 18f;
					}
					public float func_200929_c() {
						return 15f;
					}
					public int func_200925_d() {
						return 202;
					}
					public int func_200927_e() {
						return 40;
					}
					public Ingredient func_200924_f() {
						return Ingredient.field_193370_a;
					}
				}, 1f, 4f, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
				}.setRegistryName("stableaxe"));
	}
}
