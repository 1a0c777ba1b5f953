/*
 * A stairs block that passes the default state of class_2246.field_10124 to its parent as the base
 * state. It then fixes its own values for method_9520 and method_9505. Breaking drops one of
 * itself only when the inherited drops are empty.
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

public class SlimedStairsBlock extends class_2510 {
	public SlimedStairsBlock(class_4970.class_2251 properties) {
		super(class_2246.field_10124.method_9564(), properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(2f, 10f).method_9624());
	}

	@Override
	public float method_9520() {
		// Returns 10f for every call. This matches the second argument passed to method_9629 in
		// the constructor, so the two stay consistent only if both are changed together.
		return 10f;
	}

	@Override
	protected int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
		// Returns 0 for every state and position.
		return 0;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		var dropsOriginal = super.method_9560(state, builder);
		// Keeps any non-empty inherited list. The fallback is one of this block.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
