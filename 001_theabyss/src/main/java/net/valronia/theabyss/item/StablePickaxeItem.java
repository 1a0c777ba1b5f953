/*
 * Registers one pickaxe item whose tier is an anonymous IItemTier returning fixed constants. The
 * PickaxeItem is built only when the supplier queued in initElements runs, and Forge then fills
 * the static holder with the registered instance.
 */
package net.valronia.theabyss.item;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.PickaxeItem;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssItemGroup;

@TheabyssModElements.ModElement.Tag
public class StablePickaxeItem extends TheabyssModElements.ModElement {
	/**
	 * Null until Forge injects the item registered under theabyss:stablepickaxe.
	 */
	@ObjectHolder("theabyss:stablepickaxe")
	public static final Item block = null;

	public StablePickaxeItem(TheabyssModElements instance) {
		super(instance, 216);
	}

	@Override
	public void initElements() {
		// PickaxeItem receives the int 1 and the float 1f after the tier. The trailing empty
		// braces create an anonymous subclass with no overrides, and each supplier call builds its
		// own tier object.
		elements.items.add(
				() -> new PickaxeItem(new IItemTier() {
					public int func_200926_a() {
						return 250;
					}
					public float func_200928_b() {
						return 10f;
					}
					public float func_200929_c() {
						return 13f;
					}
					public int func_200925_d() {
						return 20;
					}
					public int func_200927_e() {
						return 50;
					}
					public Ingredient func_200924_f() {
						return Ingredient.field_193370_a;
					}
				}, 1, 1f, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
				}.setRegistryName("stablepickaxe"));
	}
}
