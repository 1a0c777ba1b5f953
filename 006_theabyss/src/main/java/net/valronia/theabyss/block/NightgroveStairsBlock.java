/*
 * A class_2510 subclass whose constructor takes the default state of class_2246.field_10124 as its
 * first argument. method_9520 returns the constant 10 and method_9505 returns 0. method_9560 falls
 * back to one of this block on an empty inherited list.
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

public class NightgroveStairsBlock extends class_2510 {
	public NightgroveStairsBlock(final class_4970.class_2251 properties) {
		// The default state of class_2246.field_10124 is read once, when this constructor runs,
		// and is passed ahead of the properties.
		super(class_2246.field_10124.method_9564(), properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547)
				.method_9629(2.0f, 10.0f).method_22488().method_26236((state, world, pos) -> false).method_9624());
	}

	/**
	 * Constant 10, independent of any state.
	 */
	public float method_9520() {
		return 10;
	}

	/**
	 * Returns the constant 0 for every state, level and position.
	 */
	protected int method_9505(class_2680 state, class_1922 level, class_2338 pos) {
		return 0;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		var dropsOriginal = super.method_9560(state, builder);
		// Falls back to a single immutable stack of count 1 only when the inherited list is empty.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
