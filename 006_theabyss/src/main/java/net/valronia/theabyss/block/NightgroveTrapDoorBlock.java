/*
 * A class_2533 subclass built with class_8177.field_42823 and fixed properties. method_9505 always
 * returns 0. method_9560 substitutes one of this block when the inherited list is empty.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2533;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_4970;
import net.minecraft.class_8177;
import net.minecraft.class_8567;

public class NightgroveTrapDoorBlock extends class_2533 {
	public NightgroveTrapDoorBlock(final class_4970.class_2251 properties) {
		// Strength pair 1.0 and 10.0, the same as the pressure plate. The method_26236 lambda is
		// false for every state, world and position.
		super(class_8177.field_42823, properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547)
				.method_9629(1.0f, 10.0f).method_22488().method_26236((state, world, pos) -> false).method_9624());
	}

	/**
	 * Constant 0 whatever the state, level or position.
	 */
	protected int method_9505(class_2680 state, class_1922 level, class_2338 pos) {
		return 0;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		var dropsOriginal = super.method_9560(state, builder);
		// A non-empty inherited list is returned unchanged; an empty one becomes one immutable
		// stack of count 1.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
