/*
 * A food item with settings of 1 and 0.3f, no rarity call and no tooltip, whose method_58404
 * returns 0 for every stack and block state.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2680;
import net.minecraft.class_4174;

public class DeerBeefItem extends class_1792 {
	public DeerBeefItem(class_1792.class_1793 properties) {
		super(properties.method_19265(new class_4174.class_4175().method_19238(1).method_19237(0.3f).method_19242()));
	}

	public float method_58404(class_1799 itemstack, class_2680 blockstate) {
		return 0;
	}
}
