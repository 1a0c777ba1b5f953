/*
 * A food item: the constructor applies class_1814.field_8907 and a class_4174 component built with
 * 1 and 0.3f to the properties.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_2680;
import net.minecraft.class_4174;

public class FishItem extends class_1792 {
	public FishItem(class_1792.class_1793 properties) {
		super(properties.method_7894(class_1814.field_8907).method_19265(new class_4174.class_4175().method_19238(1).method_19237(0.3f).method_19242()));
	}

	/**
	 * Always returns 0, whatever stack and state are passed.
	 */
	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}
}
