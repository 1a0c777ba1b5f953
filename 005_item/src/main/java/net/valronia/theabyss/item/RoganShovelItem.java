/*
 * Registers a shovel that is repaired with one RoganIngotItem and placed in the tools tab as
 * "roganshovel". A supplier defers building the ShovelItem and its anonymous IItemTier until it is
 * called, and the empty anonymous subclass adds nothing beyond the inherited behaviour. Forge
 * fills the static holder after registration.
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
public class RoganShovelItem extends TheabyssModElements.ModElement {
	/**
	 * Null until Forge injects the item registered as "theabyss:roganshovel".
	 */
	@ObjectHolder("theabyss:roganshovel")
	public static final Item block = null;
	public RoganShovelItem(TheabyssModElements instance) {
		super(instance, 246);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new ShovelItem(new IItemTier() {
			public int func_200926_a() {
				return 1000;
			}

			public float func_200928_b() {
				return 6f;
			}

			public float func_200929_c() {
				return 4f;
			}

			public int func_200925_d() {
				return 2;
			}

			public int func_200927_e() {
				return 14;
			}

			public Ingredient func_200924_f() {
				// A new Ingredient per call means RoganIngotItem.block is looked up at call time,
				// not when this class loads.
				return Ingredient.func_193369_a(new ItemStack(RoganIngotItem.block, (int) (1)));
			}
		}, 1f, -1f, new Item.Properties().func_200916_a(TheAbyssToolsItemGroup.tab)) {
		}.setRegistryName("roganshovel"));
	}
}
