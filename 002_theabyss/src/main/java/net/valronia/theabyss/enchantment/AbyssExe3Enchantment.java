/*
 * Defines and registers a very rare main-hand weapon enchantment under the id
 * theabyss:abyss_exe_3. During initElements the outer mod element adds a supplier to the shared
 * elements.enchantments list. Once the enchantment is registered, Forge fills the static holder
 * field, and this class and the sibling Abyss classes compare against that field.
 * CustomEnchantment returns fixed answers, accepts a fixed list of other enchantments, and limits
 * the table check to two mod items.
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
public class AbyssExe3Enchantment extends TheabyssModElements.ModElement {
	/**
	 * Forge's object-holder injection fills this field with the enchantment registered as
	 * theabyss:abyss_exe_3, and it reads null until then. The id must match the registry name set
	 * in initElements, or the field stays null.
	 */
	@ObjectHolder("theabyss:abyss_exe_3")
	public static final Enchantment enchantment = null;
	/**
	 * Passes the shared elements container and this element's number, 612, to the base ModElement.
	 */
	public AbyssExe3Enchantment(TheabyssModElements instance) {
		super(instance, 612);
	}

	@Override
	public void initElements() {
		// The lambda delays construction until the supplier is invoked, and it passes only
		// MAINHAND as the slot.
		elements.enchantments.add(() -> new AbyssExe3Enchantment.CustomEnchantment(EquipmentSlotType.MAINHAND).setRegistryName("abyss_exe_3"));
	}

	public static class CustomEnchantment extends Enchantment {
		public CustomEnchantment(EquipmentSlotType... slots) {
			// Every instance is VERY_RARE and typed WEAPON, and the slots array goes through
			// unchanged.
			super(Enchantment.Rarity.VERY_RARE, EnchantmentType.WEAPON, slots);
		}

		@Override
		public int func_77319_d() {
			return 1;
		}

		@Override
		public int func_77325_b() {
			return 1;
		}

		/**
		 * Returns true only when ench is reference-equal to one of the listed enchantments, and
		 * anything else reaches the final false. The Abyss holder fields are null before
		 * registration, so during that time a null ench would match at the first check.
		 */
		@Override
		protected boolean func_77326_a(Enchantment ench) {
			if(ench == AbyssEyeEnchantment.enchantment) return true;
			if(ench == AbyssEye2Enchantment.enchantment) return true;
			if(ench == AbyssExe3Enchantment.enchantment) return true;
			if(ench == AbyssExe4Enchantment.enchantment) return true;
			if (ench == net.minecraft.enchantment.Enchantments.field_180310_c)
				return true;
			if (ench == net.minecraft.enchantment.Enchantments.field_77329_d)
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
			// This closing run extends the accepted set with AbyssExe5 through AbyssExe8, which
			// the opening four checks did not include.
			if(ench == AbyssEyeEnchantment.enchantment) return true;
			if(ench == AbyssEye2Enchantment.enchantment) return true;
			if(ench == AbyssExe3Enchantment.enchantment) return true;
			if(ench == AbyssExe4Enchantment.enchantment) return true;
			if(ench == AbyssExe5Enchantment.enchantment) return true;
			if(ench == AbyssExe6Enchantment.enchantment) return true;
			if(ench == AbyssExe3Enchantment.enchantment) return true;
			if(ench == AbyssExe4Enchantment.enchantment) return true;
			if(ench == AbyssExe5Enchantment.enchantment) return true;
			if(ench == AbyssExe6Enchantment.enchantment) return true;
			if(ench == AbyssExe7Enchantment.enchantment) return true;
			if(ench == AbyssExe8Enchantment.enchantment) return true;
	return false;
		}


		/**
		 * Compares func_77973_b of the given stack with the same call on a fresh one-count stack
		 * of each item. Stack size therefore plays no part, and every other item gets false.
		 */
		@Override
		public boolean canApplyAtEnchantingTable(ItemStack stack) {
			if(stack.func_77973_b() == new ItemStack(UnknownSwordItem.block, (int) (1)).func_77973_b())
				return true;
			if(stack.func_77973_b() == new ItemStack(UnknownSwordUPGItem.block, (int) (1)).func_77973_b())
				return true;
			return false;
		}

		@Override
		public boolean func_185261_e() {
			return true;
		}

		@Override
		public boolean func_190936_d() {
			return false;
		}

		/**
		 * Answers Forge's book query with true, independently of the two-item check above.
		 */
		@Override
		public boolean isAllowedOnBooks() {
			return true;
		}

	}
}
