/*
 * Registers one shovel item whose tier is an anonymous IItemTier returning fixed constants. The
 * ShovelItem is constructed lazily by the supplier queued in initElements, and Forge then injects
 * the registered instance into the static holder.
 */
package net.valronia.theabyss.item;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ShovelItem;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssItemGroup;

@TheabyssModElements.ModElement.Tag
public class RoganShovelItem extends TheabyssModElements.ModElement {
	/**
	 * Null until Forge injects the item registered under theabyss:roganshovel.
	 */
	@ObjectHolder("theabyss:roganshovel")
	public static final Item block = null;

	public RoganShovelItem(TheabyssModElements instance) {
		super(instance, 246);
	}

	@Override
	public void initElements() {
		// The int literal 1 is widened to float for ShovelItem's constructor, so it equals 1f; -3f
		// follows it. The empty anonymous subclass changes nothing about ShovelItem's behaviour.
		elements.items.add(
				() -> new ShovelItem(new IItemTier() {
					public int func_200926_a() {
						return 250;
					}
					public float func_200928_b() {
						return 6f;
					}
					public float func_200929_c() {
						return 5f;
					}
					public int func_200925_d() {
						return 2;
					}
					public int func_200927_e() {
						return 14;
					}
					public Ingredient func_200924_f() {
						return Ingredient.field_193370_a;
					}
				}, 1, -3f, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
				}.setRegistryName("roganshovel"));
	}
}
