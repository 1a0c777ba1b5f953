/*
 * Registers one shovel item from an anonymous IItemTier of fixed constants, grouped under
 * TheAbyssItemGroup.tab. Construction is deferred by the supplier lambda added to elements.items.
 * Forge fills the static block field through @ObjectHolder after registration.
 */
package net.valronia.theabyss.item;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ShovelItem;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssItemGroup;

@TheabyssModElements.ModElement.Tag
public class AbyssSpadeItem extends TheabyssModElements.ModElement {
	@ObjectHolder("theabyss:abyssspade")
	public static final Item block = null;

	public AbyssSpadeItem(TheabyssModElements instance) {
		super(instance, 6);
	}

	public void initElements() {
		// Every tier constant and both constructor numbers match AbyssPickAxeItem. Only the item
		// class and the registry name differ.
		elements.items.add(() -> new ShovelItem(new IItemTier() {

			public int func_200926_a() {
				return 100;
			}

			public float func_200928_b() {
				return 7.5f;
			}

			public float func_200929_c() {
				return 6f;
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
		}.setRegistryName("abyssspade"));
	}
}
