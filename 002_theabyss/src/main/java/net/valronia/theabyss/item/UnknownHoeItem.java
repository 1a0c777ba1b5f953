/*
 * Registers one hoe item with an inline IItemTier, created lazily through a supplier on
 * elements.items. Its repair ingredient is one UnknownDiamondItem.block. Forge fills the static
 * block field through the unknown_hoe registry name.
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
public class UnknownHoeItem extends TheabyssModElements.ModElement {
	@ObjectHolder("theabyss:unknown_hoe")
	public static final Item block = null;

	public UnknownHoeItem(TheabyssModElements instance) {
		super(instance, 645);
	}

	@Override
	public void initElements() {
		// The tier matches the other unknown tools except func_200929_c, which returns 2f, the
		// same as the pickaxe.
		elements.items.add(() -> new HoeItem(new IItemTier() {
			public int func_200926_a() {
				return 700;
			}

			public float func_200928_b() {
				return 12f;
			}

			public float func_200929_c() {
				return 2f;
			}

			public int func_200925_d() {
				return 6;
			}

			public int func_200927_e() {
				return 42;
			}

			public Ingredient func_200924_f() {
				// The ingredient is created per call, so it picks up the injected
				// UnknownDiamondItem.block value at that time.
				return Ingredient.func_193369_a(new ItemStack(UnknownDiamondItem.block, (int) (1)));
			}
		}, -3f, new Item.Properties().func_200916_a(TheAbyssToolsItemGroup.tab)) {
		}.setRegistryName("unknown_hoe"));
	}
}
