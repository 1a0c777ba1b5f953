/*
 * A class_1792 subtype that only sets class_1814.field_8904 through method_7894 on its properties.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1814;

public class UnoritheIngotItem extends class_1792 {
	public UnoritheIngotItem(class_1792.class_1793 properties) {
		super(properties.method_7894(class_1814.field_8904));
	}
}
