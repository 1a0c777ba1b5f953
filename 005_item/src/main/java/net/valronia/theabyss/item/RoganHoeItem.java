/*
 * Registers a hoe that is repaired with one RoganIngotItem and listed in the tools tab as
 * "roganhoe". HoeItem is built here from the tier, a single float and the properties, with no
 * integer argument, unlike the other tools in these files. A deferred supplier performs the
 * construction, and Forge fills the static holder afterwards.
 */
package net.valronia.theabyss.item;

import net.minecraft.item.HoeItem;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssToolsItemGroup;

@TheabyssModElements.ModElement.Tag
public class RoganHoeItem extends TheabyssModElements.ModElement {
	/**
	 * Null until Forge injects the item registered as "theabyss:roganhoe".
	 */
	@ObjectHolder("theabyss:roganhoe")
	public static final Item block = null;
	public RoganHoeItem(TheabyssModElements instance) {
		super(instance, 247);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new HoeItem(new IItemTier() {
			public int func_200926_a() {
				return 1000;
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
				// A fresh Ingredient is built on each call, so RoganIngotItem.block is read when
				// repair is checked rather than at load.
				return Ingredient.func_193369_a(new ItemStack(RoganIngotItem.block, (int) (1)));
			}
		}, -1f, new Item.Properties().func_200916_a(TheAbyssToolsItemGroup.tab)) {
		}.setRegistryName("roganhoe"));
	}
}
