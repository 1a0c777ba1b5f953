/*
 * Registers one shovel item from a supplier on elements.items, using an inline IItemTier whose
 * repair ingredient is one UnknownDiamondItem.block. Forge fills the static block field through
 * the unknown_shovel registry name.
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
public class UnknownShovelItem extends TheabyssModElements.ModElement {
	@ObjectHolder("theabyss:unknown_shovel")
	public static final Item block = null;

	public UnknownShovelItem(TheabyssModElements instance) {
		super(instance, 644);
	}

	@Override
	public void initElements() {
		// The tier matches the other unknown tools except func_200929_c, which returns 1.1f, the
		// lowest of the four.
		elements.items.add(() -> new ShovelItem(new IItemTier() {
			public int func_200926_a() {
				return 700;
			}

			public float func_200928_b() {
				return 12f;
			}

			public float func_200929_c() {
				return 1.1f;
			}

			public int func_200925_d() {
				return 6;
			}

			public int func_200927_e() {
				return 42;
			}

			public Ingredient func_200924_f() {
				// The ingredient is built on each call, so it reads UnknownDiamondItem.block when
				// asked, not when the supplier was queued.
				return Ingredient.func_193369_a(new ItemStack(UnknownDiamondItem.block, (int) (1)));
			}
		}, 1.0f, -3f, new Item.Properties().func_200916_a(TheAbyssToolsItemGroup.tab)) {
		}.setRegistryName("unknown_shovel"));
	}
}
