/*
 * Defines four class_1738 pieces that all use the BONE entry of TheabyssModArmorMaterials. They
 * differ only in the class_1738.class_8051 constant each nested subclass passes up. The abstract
 * base hands that constant both to the superclass and to BONE.properties, so the supplied
 * properties are adjusted per piece before the superclass receives them.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1738;
import net.minecraft.class_1792;

public abstract class BoneArmorItem extends class_1738 {
	/**
	 * type is used twice, so the piece type and its per-piece properties always match. A subclass
	 * passing a different constant changes both together.
	 */
	public BoneArmorItem(class_1738.class_8051 type, class_1792.class_1793 properties) {
		super(
			TheabyssModArmorMaterials.BONE.holder(),
			type,
			TheabyssModArmorMaterials.BONE.properties(properties, type)
		);
	}

	public static class Helmet extends BoneArmorItem {
		public Helmet(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41934, properties);
		}
	}

	public static class Chestplate extends BoneArmorItem {
		public Chestplate(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41935, properties);
		}
	}

	public static class Leggings extends BoneArmorItem {
		public Leggings(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41936, properties);
		}
	}

	public static class Boots extends BoneArmorItem {
		public Boots(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41937, properties);
		}
	}
}
