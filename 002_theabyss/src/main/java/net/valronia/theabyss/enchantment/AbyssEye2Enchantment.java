/*
 * Registers the abyss_eye_2 enchantment, a single-level, very rare main-hand weapon enchantment,
 * and exposes it through a static field that Forge fills from the registry entry
 * theabyss:abyss_eye_2. The nested CustomEnchantment's pairing test checks the vanilla constants
 * first and then AbyssEye, itself and Exe3 through Exe8, returning true for any of them by
 * reference equality. The enchanting table accepts only the two unknown-sword items, and books are
 * allowed.
 */
package net.valronia.theabyss.enchantment;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentType;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.item.UnknownSwordItem;
import net.valronia.theabyss.item.UnknownSwordUPGItem;

@TheabyssModElements.ModElement.Tag
public class AbyssEye2Enchantment extends TheabyssModElements.ModElement {
	/**
	 * Null until injection; Exe6 and Exe8 compare against this field, so their matches depend on
	 * it being filled.
	 */
	@ObjectHolder("theabyss:abyss_eye_2")
	public static final Enchantment enchantment = null;

	public AbyssEye2Enchantment(TheabyssModElements instance) {
		super(instance, 609);
	}

	@Override
	public void initElements() {
		// The registry path here has to equal the holder's path for the field to be injected.
		elements.enchantments.add(() -> new CustomEnchantment(EquipmentSlotType.MAINHAND).setRegistryName("abyss_eye_2"));
	}

	public static class CustomEnchantment extends Enchantment {
		public CustomEnchantment(EquipmentSlotType... slots) {
			super(Enchantment.Rarity.VERY_RARE, EnchantmentType.WEAPON, slots);
		}

		public int func_77319_d() {
			return 1;
		}

		public int func_77325_b() {
			return 1;
		}

		/**
		 * Each test compares references, and the first match returns true, so the order of entries
		 * doesn't alter the answer. Example: passing this class's own enchantment skips all
		 * vanilla tests and returns true at its entry; passing AbyssExe7Enchantment.enchantment
		 * returns true near the end; any unlisted enchantment returns false.
		 */
		protected boolean func_77326_a(Enchantment ench) {
			if (ench == Enchantments.field_180310_c)
				return true;
			if (ench == Enchantments.field_77329_d)
				return true;
			if (ench == Enchantments.field_180309_e)
				return true;
			if (ench == Enchantments.field_185297_d)
				return true;
			if (ench == Enchantments.field_180308_g)
				return true;
			if (ench == Enchantments.field_185298_f)
				return true;
			if (ench == Enchantments.field_185299_g)
				return true;
			if (ench == Enchantments.field_92091_k)
				return true;
			if (ench == Enchantments.field_185300_i)
				return true;
			if (ench == Enchantments.field_185301_j)
				return true;
			if (ench == Enchantments.field_190941_k)
				return true;
			if (ench == Enchantments.field_185302_k)
				return true;
			if (ench == Enchantments.field_185303_l)
				return true;
			if (ench == Enchantments.field_180312_n)
				return true;
			if (ench == Enchantments.field_180313_o)
				return true;
			if (ench == Enchantments.field_77334_n)
				return true;
			if (ench == Enchantments.field_185304_p)
				return true;
			if (ench == Enchantments.field_191530_r)
				return true;
			if (ench == Enchantments.field_185305_q)
				return true;
			if (ench == Enchantments.field_185306_r)
				return true;
			if (ench == Enchantments.field_185307_s)
				return true;
			if (ench == Enchantments.field_185308_t)
				return true;
			if (ench == Enchantments.field_185309_u)
				return true;
			if (ench == Enchantments.field_185310_v)
				return true;
			if (ench == Enchantments.field_185311_w)
				return true;
			if (ench == Enchantments.field_185312_x)
				return true;
			if (ench == Enchantments.field_151370_z)
				return true;
			if (ench == Enchantments.field_151369_A)
				return true;
			if (ench == Enchantments.field_203193_C)
				return true;
			if (ench == Enchantments.field_203194_D)
				return true;
			if (ench == Enchantments.field_203195_E)
				return true;
			if (ench == Enchantments.field_203196_F)
				return true;
			if (ench == Enchantments.field_222192_G)
				return true;
			if (ench == Enchantments.field_222193_H)
				return true;
			if (ench == Enchantments.field_222194_I)
				return true;
			if (ench == Enchantments.field_185296_A)
				return true;
			if (ench == Enchantments.field_190940_C)
				return true;
			if (ench == AbyssExe3Enchantment.enchantment)
				return true;
			if (ench == AbyssExe4Enchantment.enchantment)
				return true;
			if (ench == AbyssEyeEnchantment.enchantment)
				return true;
			if (ench == AbyssEye2Enchantment.enchantment)
				return true;
			if (ench == AbyssExe3Enchantment.enchantment)
				return true;
			if (ench == AbyssExe4Enchantment.enchantment)
				return true;
			if (ench == AbyssExe5Enchantment.enchantment)
				return true;
			if (ench == AbyssExe6Enchantment.enchantment)
				return true;
			if (ench == AbyssExe3Enchantment.enchantment)
				return true;
			if (ench == AbyssExe4Enchantment.enchantment)
				return true;
			if (ench == AbyssExe5Enchantment.enchantment)
				return true;
			if (ench == AbyssExe6Enchantment.enchantment)
				return true;
			if (ench == AbyssExe7Enchantment.enchantment)
				return true;
			if (ench == AbyssExe8Enchantment.enchantment)
				return true;
			return false;
		}

		/**
		 * The check ignores the stack's count and data and compares only its item with the items
		 * of two freshly built one-count stacks, so other swords are refused.
		 */
		public boolean canApplyAtEnchantingTable(ItemStack stack) {
			if (stack.func_77973_b() == new ItemStack(UnknownSwordItem.block, (int) (1)).func_77973_b())
				return true;
			if (stack.func_77973_b() == new ItemStack(UnknownSwordUPGItem.block, (int) (1)).func_77973_b())
				return true;
			return false;
		}

		public boolean func_185261_e() {
			return true;
		}

		public boolean func_190936_d() {
			return false;
		}

		/**
		 * Lets the enchantment sit on books even though the table accepts only the two swords.
		 */
		public boolean isAllowedOnBooks() {
			return true;
		}
	}
}
