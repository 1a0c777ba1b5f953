/*
 * Registers one hoe item whose anonymous IItemTier returns fixed constants, with properties set to
 * TheAbyssItemGroup.tab. The HoeItem is created only when its supplier in elements.items is
 * called. Forge places it in the static block field through @ObjectHolder.
 */
package net.valronia.theabyss.item;

import net.minecraft.item.HoeItem;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssItemGroup;

@TheabyssModElements.ModElement.Tag
public class AbyssMetalHoeItem extends TheabyssModElements.ModElement {
	@ObjectHolder("theabyss:abyssmetalhoe")
	public static final Item block = null;

	public AbyssMetalHoeItem(TheabyssModElements instance) {
		super(instance, 190);
	}

	public void initElements() {
		elements.items.add(() -> new HoeItem(new IItemTier() {

			public int func_200926_a() {
				return 286;
			}

			public float func_200928_b() {
				return 6f;
			}

			// Only this third value sets the hoe apart from the other abyss metal tool tiers,
			// which all return 286, 6f, 2 and 15 for the other four methods.
			public float func_200929_c() {
				return 1.3f;
			}

			public int func_200925_d() {
				return 2;
			}

			public int func_200927_e() {
				return 15;
			}

			public Ingredient func_200924_f() {
				return Ingredient.field_193370_a;
			}
		}, -3f, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
		}.setRegistryName("abyssmetalhoe"));
	}
}
