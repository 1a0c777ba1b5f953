/*
 * The constructor attaches, through method_19265, a class_4174 built with method_19238(6),
 * method_19237(0.3f) and method_19242(). method_58404 returns 0 for any stack and state.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2680;
import net.minecraft.class_4174;

public class CookedDeerBeefItem extends class_1792 {
	public CookedDeerBeefItem(class_1792.class_1793 properties) {
		super(properties.method_19265(new class_4174.class_4175().method_19238(6).method_19237(0.3f).method_19242()));
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}
}
