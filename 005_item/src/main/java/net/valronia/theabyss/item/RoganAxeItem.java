/*
 * Registers an axe that is repaired with one RoganIngotItem and placed in the tools tab under the
 * registry name "roganaxe". The item and its anonymous IItemTier are built only when the queued
 * supplier runs, and Forge then injects the registered item into the static field. The anonymous
 * AxeItem subclass has an empty body, so it adds no behaviour of its own.
 */
package net.valronia.theabyss.item;

import net.minecraft.item.AxeItem;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssToolsItemGroup;

@TheabyssModElements.ModElement.Tag
public class RoganAxeItem extends TheabyssModElements.ModElement {
	/**
	 * Null until Forge injects the item registered as "theabyss:roganaxe".
	 */
	@ObjectHolder("theabyss:roganaxe")
	public static final Item block = null;
	public RoganAxeItem(TheabyssModElements instance) {
		super(instance, 244);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new AxeItem(new IItemTier() {
			public int func_200926_a() {
				return 1000;
			}

			public float func_200928_b() {
				return 6f;
			}

			public float func_200929_c() {
				return 10f;
			}

			public int func_200925_d() {
				return 5;
			}

			public int func_200927_e() {
				return 14;
			}

			public Ingredient func_200924_f() {
				// The ingredient is created on each call, so it uses whatever RoganIngotItem.block
				// holds at that time.
				return Ingredient.func_193369_a(new ItemStack(RoganIngotItem.block, (int) (1)));
			}
		}, 1f, -1f, new Item.Properties().func_200916_a(TheAbyssToolsItemGroup.tab)) {
		}.setRegistryName("roganaxe"));
	}
}
