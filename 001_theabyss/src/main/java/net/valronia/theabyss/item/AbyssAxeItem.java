/*
 * Registers a single axe in the mod's creative tab, built on an anonymous tier whose methods all
 * return fixed values. The item is built only when its supplier is called, and its registry name
 * "abyssaxe" must match the holder path for the static field to be set.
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
public class AbyssAxeItem extends TheabyssModElements.ModElement {
	/**
	 * Stays null until Forge injects the item registered as "abyssaxe".
	 */
	@ObjectHolder("theabyss:abyssaxe")
	public static final Item block = null;
	public AbyssAxeItem(TheabyssModElements instance) {
		super(instance, 4);
	}

	@Override
	public void initElements() {
		// The two floats 1f and -0.5f that follow the tier are passed straight to the AxeItem
		// constructor; the empty anonymous subclass adds no behavior.
		elements.items.add(() -> new AxeItem(new IItemTier() {
			public int func_200926_a() {
				return 100;
			}

			public float func_200928_b() {
				return 7.5f;
			}

			public float func_200929_c() {
				return 11f;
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
		}, 1f, -0.5f, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
		}.setRegistryName("abyssaxe"));
	}
}
