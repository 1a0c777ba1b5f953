/*
 * The constructor sets method_7889 to 8 and method_7894 to class_1814.field_8903, and nothing
 * else.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1814;

public class EYEICONItem extends class_1792 {
	public EYEICONItem(class_1792.class_1793 properties) {
		super(properties.method_7889(8).method_7894(class_1814.field_8903));
	}
}
