/*
 * Holds tool stats as an immutable record implementing class_1832, together with base families and
 * helpers. Each family fixes durability, enchantability and repair tag, with zero speed and zero
 * damage bonus. mining copies a family and swaps in a level-chosen block tag and a speed. tool
 * then attaches the attributes class_1766.method_57346 computes.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1766;
import net.minecraft.class_1792;
import net.minecraft.class_1832;
import net.minecraft.class_1856;
import net.minecraft.class_2248;
import net.minecraft.class_3481;
import net.minecraft.class_6862;
import net.minecraft.class_9285;

public final class TheabyssModToolMaterials {
	private TheabyssModToolMaterials() {
	}

	/**
	 * Each class_1832 override below returns one record component. The exception is method_8023,
	 * which builds a fresh class_1856 from the tag on each call.
	 */
	public record ToolMaterial(
		class_6862<class_2248> incorrectBlocksForDrops,
		int durability,
		float speed,
		float attackDamageBonus,
		int enchantmentValue,
		class_6862<class_1792> repairItems
	) implements class_1832 {
		@Override
		public int method_8025() {
			return durability;
		}

		@Override
		public float method_8027() {
			return speed;
		}

		@Override
		public float method_8028() {
			return attackDamageBonus;
		}

		@Override
		public class_6862<class_2248> method_58419() {
			return incorrectBlocksForDrops;
		}

		@Override
		public int method_8026() {
			return enchantmentValue;
		}

		@Override
		public class_1856 method_8023() {
			return class_1856.method_8106(repairItems);
		}
	}

	public static final ToolMaterial ABERYTHE;
	public static final ToolMaterial ABYSS;
	public static final ToolMaterial BONE;
	public static final ToolMaterial BRICKED_KNIGHT;
	public static final ToolMaterial FUSION;
	public static final ToolMaterial GARNITE;
	public static final ToolMaterial IGNISITHE;
	public static final ToolMaterial INCORYTHE;
	public static final ToolMaterial KNIGHT;
	public static final ToolMaterial NOSAJ;
	public static final ToolMaterial PHANTOM;
	public static final ToolMaterial PHANTOM_SWORD;
	public static final ToolMaterial UNORITHE;

	/**
	 * Families use the level-0 tag and zero speed and bonus. Since mining keeps the bonus, it
	 * stays 0 for every material in this file.
	 */
	private static ToolMaterial family(int durability, int enchantmentValue, class_6862<class_1792> repairItems) {
		return new ToolMaterial(
			class_3481.field_49930,
			durability,
			0.0F,
			0.0F,
			enchantmentValue,
			repairItems
		);
	}

	static {
		// ABYSS, BRICKED_KNIGHT and NOSAJ share REPAIRS_NONE. PHANTOM and PHANTOM_SWORD differ
		// only in their repair tag.
		ABERYTHE = family(1750, 20, TheabyssModItemTags.REPAIRS_ABERYTHE);
		ABYSS = family(4000, 40, TheabyssModItemTags.REPAIRS_NONE);
		BONE = family(512, 20, TheabyssModItemTags.REPAIRS_BONE);
		BRICKED_KNIGHT = family(1664, 10, TheabyssModItemTags.REPAIRS_NONE);
		FUSION = family(2228, 20, TheabyssModItemTags.REPAIRS_FUSION);
		GARNITE = family(1800, 20, TheabyssModItemTags.REPAIRS_GARNITE);
		IGNISITHE = family(1024, 25, TheabyssModItemTags.REPAIRS_IGNISITHE);
		INCORYTHE = family(3512, 20, TheabyssModItemTags.REPAIRS_INCORYTHE);
		KNIGHT = family(1664, 5, TheabyssModItemTags.REPAIRS_KNIGHT);
		NOSAJ = family(10000, 40, TheabyssModItemTags.REPAIRS_NONE);
		PHANTOM = family(2512, 20, TheabyssModItemTags.REPAIRS_PHANTOM);
		PHANTOM_SWORD = family(2512, 20, TheabyssModItemTags.REPAIRS_PHANTOM_SWORD);
		UNORITHE = family(3000, 20, TheabyssModItemTags.REPAIRS_UNORITHE);
	}

	/**
	 * Example: mining(UNORITHE, 5, 9.5F) keeps durability 3000, enchantability 20 and
	 * REPAIRS_UNORITHE, and takes the default-case tag and speed 9.5.
	 */
	public static ToolMaterial mining(ToolMaterial family, int miningLevel, float speed) {
		return new ToolMaterial(
			incorrectBlocksForDrops(miningLevel),
			family.durability(),
			speed,
			family.attackDamageBonus(),
			family.enchantmentValue(),
			family.repairItems()
		);
	}

	/**
	 * Only 0 to 3 have their own tags. Any other value, negative or above 3, such as 4 or 5, gets
	 * the default tag.
	 */
	public static class_6862<class_2248> incorrectBlocksForDrops(int newIncorrectBlocksForDrops) {
		return switch (newIncorrectBlocksForDrops) {
			case 0 -> class_3481.field_49930;
			case 1 -> class_3481.field_49928;
			case 2 -> class_3481.field_49927;
			case 3 -> class_3481.field_49926;
			default -> class_3481.field_49925;
		};
	}

	/**
	 * Adds only the attribute set; tool items pass the material to their super constructor
	 * separately.
	 */
	public static class_1792.class_1793 tool(class_1792.class_1793 properties, ToolMaterial material, float baseDamage, float attackSpeed) {
		return properties.method_57348(attributes(material, baseDamage, attackSpeed));
	}

	public static class_9285 attributes(ToolMaterial material, float baseDamage, float attackSpeed) {
		return class_1766.method_57346(material, baseDamage, attackSpeed);
	}
}
