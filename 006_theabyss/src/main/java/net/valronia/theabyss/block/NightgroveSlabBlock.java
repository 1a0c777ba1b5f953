/*
 * A class_2482 subclass with fixed settings. method_9505 returns 0 for every input, and
 * method_9560 falls back to a count chosen from the field_11501 value.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2482;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_2771;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public class NightgroveSlabBlock extends class_2482 {
	public NightgroveSlabBlock(final class_4970.class_2251 properties) {
		super(properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(2.0f, 10.0f)
				.method_22488().method_26236((state, world, pos) -> false).method_9624());
	}

	/**
	 * Constant 0 regardless of state, level or position.
	 */
	protected int method_9505(class_2680 state, class_1922 level, class_2338 pos) {
		return 0;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		var dropsOriginal = super.method_9560(state, builder);
		// Only class_2771.field_12682 gives a count of 2; any other field_11501 value gives 1. A
		// field_12682 state with an empty inherited list returns one immutable stack of two.
		return !dropsOriginal.isEmpty() ? dropsOriginal
				: Collections.singletonList(new class_1799(this, state.method_11654(field_11501) == class_2771.field_12682 ? 2 : 1));
	}
}
