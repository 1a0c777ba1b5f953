/*
 * Registers one sword item from an anonymous IItemTier of fixed constants, grouped under
 * TheAbyssItemGroup.tab. Its supplier lambda in elements.items delays creating the SwordItem until
 * called. Forge then fills the static block field via @ObjectHolder.
 */
package net.valronia.theabyss.item;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.SwordItem;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssItemGroup;

@TheabyssModElements.ModElement.Tag
public class AbyssMetalSwordItem extends TheabyssModElements.ModElement {
	@ObjectHolder("theabyss:abyssmetalsword")
	public static final Item block = null;

	public AbyssMetalSwordItem(TheabyssModElements instance) {
		super(instance, 188);
	}

	public void initElements() {
		elements.items.add(() -> new SwordItem(new IItemTier() {

			public int func_200926_a() {
				return 286;
			}

			public float func_200928_b() {
				return 6f;
			}

			// At 4f this is the highest third value among the abyss metal tiers. The sword also
			// passes 3, rather than the 1 used by the axe, pickaxe and shovel, as the first number
			// after the tier.
			public float func_200929_c() {
				return 4f;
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
		}, 3, -3f, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
		}.setRegistryName("abyssmetalsword"));
	}
}
