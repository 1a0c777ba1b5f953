/*
 * Builds the armour pieces of one material. The abstract base hands the superclass the ABERYTHE
 * material holder, and it lets ABERYTHE.properties adjust the given properties for the same type,
 * so the slot and the adjusted properties always agree. Each nested subclass fixes one type
 * constant, so callers pass only properties.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1738;
import net.minecraft.class_1792;

public abstract class AberytheArmorItem extends class_1738 {

	public AberytheArmorItem(class_1738.class_8051 type, class_1792.class_1793 properties) {
		super(TheabyssModArmorMaterials.ABERYTHE.holder(), type,
				TheabyssModArmorMaterials.ABERYTHE.properties(properties, type));
	}

	public static class Helmet extends AberytheArmorItem {
		public Helmet(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41934, properties);
		}
	}

	public static class Chestplate extends AberytheArmorItem {
		public Chestplate(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41935, properties);
		}
	}

	public static class Leggings extends AberytheArmorItem {
		public Leggings(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41936, properties);
		}
	}

	public static class Boots extends AberytheArmorItem {
		public Boots(class_1792.class_1793 properties) {
			super(class_1738.class_8051.field_41937, properties);
		}
	}
}
