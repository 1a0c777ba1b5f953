/*
 * Registers a single axe item built from an anonymous IItemTier of fixed constants and properties
 * set to TheAbyssItemGroup.tab. It is added to elements.items as a supplier lambda, so
 * construction waits until the supplier runs. Forge then injects the result into the static block
 * field via @ObjectHolder.
 */
package net.valronia.theabyss.item;

import net.minecraft.item.AxeItem;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssItemGroup;

@TheabyssModElements.ModElement.Tag
public class AbyssMetalAxeItem extends TheabyssModElements.ModElement {
	@ObjectHolder("theabyss:abyssmetalaxe")
	public static final Item block = null;

	public AbyssMetalAxeItem(TheabyssModElements instance) {
		super(instance, 187);
	}

	public void initElements() {
		// The empty trailing braces make an anonymous subclass that overrides nothing, so the item
		// behaves as a plain AxeItem.
		elements.items.add(() -> new AxeItem(new IItemTier() {

			public int func_200926_a() {
				return 286;
			}

			public float func_200928_b() {
				return 6f;
			}

			public float func_200929_c() {
				return 3f;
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
		}, 1f, -3f, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
		}.setRegistryName("abyssmetalaxe"));
	}
}
