/*
 * Registers a single hoe in the mod's creative tab, built on an anonymous tier returning fixed
 * values. It is created only when the supplier runs, and the registry name "abysshoe" must match
 * the holder path for the static field to be injected.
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
public class AbyssHoeItem extends TheabyssModElements.ModElement {
	/**
	 * Remains null until Forge sets it to the item registered as "abysshoe".
	 */
	@ObjectHolder("theabyss:abysshoe")
	public static final Item block = null;
	public AbyssHoeItem(TheabyssModElements instance) {
		super(instance, 7);
	}

	@Override
	public void initElements() {
		// Unlike the axe, the HoeItem constructor here takes one float, -0.5f, after the tier; the
		// empty subclass changes nothing.
		elements.items.add(() -> new HoeItem(new IItemTier() {
			public int func_200926_a() {
				return 100;
			}

			public float func_200928_b() {
				return 7.5f;
			}

			public float func_200929_c() {
				return 3.2f;
			}

			public int func_200925_d() {
				return 11;
			}

			public int func_200927_e() {
				return 8;
			}

			public Ingredient func_200924_f() {
				return Ingredient.field_193370_a;
			}
		}, -0.5f, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
		}.setRegistryName("abysshoe"));
	}
}
