/*
 * A class_1792 subtype differing only by setting class_1814.field_8903 via method_7894.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1814;

public class VitaeStoneItem extends class_1792 {
	public VitaeStoneItem(class_1792.class_1793 properties) {
		super(properties.method_7894(class_1814.field_8903));
	}
}
