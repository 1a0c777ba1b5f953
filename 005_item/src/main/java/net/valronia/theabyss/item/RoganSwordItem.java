/*
 * Registers a sword that is repaired with one RoganIngotItem and registered as "rogansword".
 * Unlike the tools in these files, it goes into the weapons tab, TheAbyssWeaponsItemGroup. The
 * queued supplier builds the SwordItem on demand, and Forge later injects it into the static
 * field.
 */
package net.valronia.theabyss.item;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssWeaponsItemGroup;

@TheabyssModElements.ModElement.Tag
public class RoganSwordItem extends TheabyssModElements.ModElement {
	/**
	 * Null until Forge injects the item registered as "theabyss:rogansword".
	 */
	@ObjectHolder("theabyss:rogansword")
	public static final Item block = null;
	public RoganSwordItem(TheabyssModElements instance) {
		super(instance, 245);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new SwordItem(new IItemTier() {
			public int func_200926_a() {
				return 1000;
			}

			public float func_200928_b() {
				return 6f;
			}

			public float func_200929_c() {
				return 6.3f;
			}

			public int func_200925_d() {
				return 2;
			}

			public int func_200927_e() {
				return 14;
			}

			public Ingredient func_200924_f() {
				// The repair ingredient is rebuilt on each call from the current value of
				// RoganIngotItem.block.
				return Ingredient.func_193369_a(new ItemStack(RoganIngotItem.block, (int) (1)));
			}
		}, 3, -1f, new Item.Properties().func_200916_a(TheAbyssWeaponsItemGroup.tab)) {
		}.setRegistryName("rogansword"));
	}
}
