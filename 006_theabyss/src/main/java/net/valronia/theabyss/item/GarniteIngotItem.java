/*
 * Plain item with no behaviour of its own; its constructor only adds class_1814.field_8903 to the
 * caller's settings through method_7894.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1814;

public class GarniteIngotItem extends class_1792 {
	public GarniteIngotItem(class_1792.class_1793 properties) {
		super(properties.method_7894(class_1814.field_8903));
	}
}
