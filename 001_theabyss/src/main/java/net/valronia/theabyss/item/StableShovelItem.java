/*
 * Registers one shovel item whose tier is an anonymous IItemTier returning fixed constants. The
 * ShovelItem is built lazily by the supplier queued in initElements, and Forge then injects the
 * registered instance into the static holder.
 */
package net.valronia.theabyss.item;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ShovelItem;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;

@TheabyssModElements.ModElement.Tag
public class StableShovelItem extends TheabyssModElements.ModElement {
	/**
	 * Null until Forge injects the item registered under theabyss:stableshovel.
	 */
	@ObjectHolder("theabyss:stableshovel")
	public static final Item block = null;

	public StableShovelItem(TheabyssModElements instance) {
		super(instance, 219);
	}

	@Override
	public void initElements() {
		// ShovelItem gets 1f and 0f after the tier. Unlike the other items here, its properties
		// put it in the vanilla group ItemGroup.field_78040_i rather than TheAbyssItemGroup.tab.
		elements.items.add(
				() -> new ShovelItem(new IItemTier() {
					public int func_200926_a() {
						return 250;
					}
					public float func_200928_b() {
						return 14f;
					}
					public float func_200929_c() {
						return 8f;
					}
					public int func_200925_d() {
						return 162;
					}
					public int func_200927_e() {
						return 14;
					}
					public Ingredient func_200924_f() {
						return Ingredient.field_193370_a;
					}
				}, 1f, 0f, new Item.Properties().func_200916_a(ItemGroup.field_78040_i)) {
				}.setRegistryName("stableshovel"));
	}
}
