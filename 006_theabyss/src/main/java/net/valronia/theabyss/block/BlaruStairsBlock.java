/*
 * Declares a class_2510 subclass built on the default state of class_2246.field_10124. It has
 * fixed settings, constant results from method_9520 and method_9505, and a one-item drop fallback.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public class BlaruStairsBlock extends class_2510 {
	public BlaruStairsBlock(class_4970.class_2251 properties) {

		// The first super argument is the base state handed to class_2510, and here it is always
		// the default state of field_10124.
		super(class_2246.field_10124.method_9564(),
				properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(2f, 10.0f)

						.method_22488().method_26236((bs, br, bp) -> false).method_9624());
	}

	@Override
	public float method_9520() {
		// Fixed at 10, the same figure given as the second method_9629 argument in the
		// constructor.
		return 10f;
	}

	@Override
	protected int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
		return 0;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// Only an empty inherited list produces the single stack; anything else passes through
		// unchanged.
		return (!dropsOriginal.isEmpty()) ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
