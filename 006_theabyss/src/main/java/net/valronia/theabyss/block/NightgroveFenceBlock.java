/*
 * A fence on class_2354 with fixed constructor settings. method_9505 returns 0 for every input.
 * method_9560 supplies one of this block whenever the inherited list is empty.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2354;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public class NightgroveFenceBlock extends class_2354 {
	public NightgroveFenceBlock(final class_4970.class_2251 properties) {
		// Uses the same strength pair, 2.0 and 10.0, as the planks and slab. method_26236 receives
		// a predicate that is false everywhere.
		super(properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(2.0f, 10.0f)
				.method_22488().method_26236((state, world, pos) -> false).method_9624().method_51369());
	}

	/**
	 * Returns the constant 0 whatever the state, level or position.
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
