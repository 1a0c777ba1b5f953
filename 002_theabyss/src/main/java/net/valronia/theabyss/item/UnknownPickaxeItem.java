/*
 * Registers one pickaxe item built lazily from a supplier on elements.items, with an inline
 * IItemTier whose repair ingredient is one UnknownDiamondItem.block. Forge fills the static block
 * field through the unknown_pickaxe registry name.
 */
package net.valronia.theabyss.item;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.PickaxeItem;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssToolsItemGroup;

@TheabyssModElements.ModElement.Tag
public class UnknownPickaxeItem extends TheabyssModElements.ModElement {
	@ObjectHolder("theabyss:unknown_pickaxe")
	public static final Item block = null;

	public UnknownPickaxeItem(TheabyssModElements instance) {
		super(instance, 641);
	}

	@Override
	public void initElements() {
		// The tier values match the unknown axe, hoe and shovel except func_200929_c, which
		// returns 2f here.
		elements.items.add(() -> new PickaxeItem(new IItemTier() {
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
				// Reading UnknownDiamondItem.block inside the method means the stack is built from
				// the field's value at call time.
				return Ingredient.func_193369_a(new ItemStack(UnknownDiamondItem.block, (int) (1)));
			}
		}, 1, -3f, new Item.Properties().func_200916_a(TheAbyssToolsItemGroup.tab)) {
		}.setRegistryName("unknown_pickaxe"));
	}
}
