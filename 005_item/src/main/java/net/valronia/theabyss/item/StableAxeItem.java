/*
 * Registers an axe that is repaired with one StableFireIngotItem and placed in the tools tab as
 * "stableaxe". The AxeItem and its anonymous IItemTier are built only when the queued supplier
 * runs. The anonymous subclass body is empty, so all behaviour comes from AxeItem and these tier
 * values. Forge injects the registered item into the static field.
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
public class StableAxeItem extends TheabyssModElements.ModElement {
	/**
	 * Null until Forge injects the item registered as "theabyss:stableaxe".
	 */
	@ObjectHolder("theabyss:stableaxe")
	public static final Item block = null;
	public StableAxeItem(TheabyssModElements instance) {
		super(instance, 217);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new AxeItem(new IItemTier() {
			public int func_200926_a() {
				return 1000;
			}

			public float func_200928_b() {
				return 18f;
			}

			public float func_200929_c() {
				return 12f;
			}

			public int func_200925_d() {
				return 202;
			}

			public int func_200927_e() {
				return 40;
			}

			public Ingredient func_200924_f() {
				// The Ingredient is rebuilt on each call, so StableFireIngotItem.block is read at
				// that time.
				return Ingredient
						.func_193369_a(new ItemStack(StableFireIngotItem.block, (int) (1)));
			}
		}, 1f, -1f, new Item.Properties().func_200916_a(TheAbyssToolsItemGroup.tab)) {
		}.setRegistryName("stableaxe"));
	}
}
