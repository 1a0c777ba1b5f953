/*
 * Defines four class_1738 pieces that share the FUSION entry of TheabyssModArmorMaterials. Each
 * nested subclass differs only in the class_1738.class_8051 constant it passes up. The base class
 * sends that constant both to the superclass and to FUSION.properties, so the supplied properties
 * are adjusted per piece before the superclass receives them.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1738;
import net.minecraft.class_1792;

public abstract class FusionArmorItem extends class_1738 {
	/**
	 * Passing type twice keeps the piece type and its per-piece properties in step.
	 */
	public FusionArmorItem(class_1738.class_8051 type, class_1792.class_1793 properties) {
		super(
			TheabyssModArmorMaterials.FUSION.holder(),
			type,
			TheabyssModArmorMaterials.FUSION.properties(properties, type)
		);
	}

	public static class Helmet extends FusionArmorItem {
		public Helmet(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41934, properties);
		}
	}

	public static class Chestplate extends FusionArmorItem {
		public Chestplate(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41935, properties);
		}
	}

	public static class Leggings extends FusionArmorItem {
		public Leggings(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41936, properties);
		}
	}

	public static class Boots extends FusionArmorItem {
		public Boots(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41937, properties);
		}
	}
}
