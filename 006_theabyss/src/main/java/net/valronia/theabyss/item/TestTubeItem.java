/*
 * A plain class_1792 subtype that only applies class_1814.field_8907 through method_7894 before
 * construction.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1814;

public class TestTubeItem extends class_1792 {
	public TestTubeItem(class_1792.class_1793 properties) {
		super(properties.method_7894(class_1814.field_8907));
	}
}
