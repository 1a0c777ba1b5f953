/*
 * Declares a class_2510 subtype whose base state is class_2246.field_10124's default state, with
 * strength values 3 and 10. method_9520 returns a constant, method_9505 returns 0, and method_9560
 * falls back to one stack of this block.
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

public class StoneBrickStairsBlock extends class_2510 {
	public StoneBrickStairsBlock(class_4970.class_2251 properties) {
		// The first super argument is the default state of class_2246.field_10124, supplied before
		// the properties.
		super(class_2246.field_10124.method_9564(), properties.method_51368(class_2766.field_12653).method_9626(class_2498.field_11544).method_9629(3f, 10f).method_29292().method_9624());
	}

	public float method_9520() {
		// Constant 10f, the same value as the second number passed to method_9629.
		return 10f;
	}

	@Override
	protected int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
		// Returns 0 whatever the state or position.
		return 0;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
