/*
 * A class_1792 subtype whose single change is setting class_1814.field_8907 through method_7894.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1814;

public class ThunderNuggetItem extends class_1792 {
	public ThunderNuggetItem(class_1792.class_1793 properties) {
		super(properties.method_7894(class_1814.field_8907));
	}
}
