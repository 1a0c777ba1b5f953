/*
 * The constructor only sets method_7894 to class_1814.field_8903 on the supplied properties.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1814;

public class CrystalHandItem extends class_1792 {
	public CrystalHandItem(class_1792.class_1793 properties) {
		super(properties.method_7894(class_1814.field_8903));
	}
}
