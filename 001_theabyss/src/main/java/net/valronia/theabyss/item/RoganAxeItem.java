/*
 * Registers one axe item whose tier is an anonymous IItemTier returning fixed constants.
 * initElements adds a supplier to the mod's item list, so the AxeItem is constructed only when
 * that supplier runs. Forge then injects the registered instance into the static holder.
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
public class RoganAxeItem extends TheabyssModElements.ModElement {
	/**
	 * Null until Forge injects the item registered under theabyss:roganaxe.
	 */
	@ObjectHolder("theabyss:roganaxe")
	public static final Item block = null;

	public RoganAxeItem(TheabyssModElements instance) {
		super(instance, 244);
	}

	@Override
	public void initElements() {
		// The trailing empty braces make an anonymous AxeItem subclass with no overrides, so it
		// behaves as a plain AxeItem; 1f and -1f go to its constructor after the tier.
		elements.items.add(
				() -> new AxeItem(new IItemTier() {
					public int func_200926_a() {
						return 250;
					}
					public float func_200928_b() {
						return 6f;
					}
					public float func_200929_c() {
						return 7f;
					}
					public int func_200925_d() {
						return 5;
					}
					public int func_200927_e() {
						return 14;
					}
					public Ingredient func_200924_f() {
						return Ingredient.field_193370_a;
					}
				}, 1f, -1f, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
				}.setRegistryName("roganaxe"));
	}
}
