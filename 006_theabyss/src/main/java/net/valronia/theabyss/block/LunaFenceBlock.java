/*
 * Defines a block on class_2354 with a fixed property chain, a constant 0 from method_9505, and
 * drops that are never empty.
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

public class LunaFenceBlock extends class_2354 {
	public LunaFenceBlock(class_4970.class_2251 properties) {
		super(properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_22152)
				.method_9629(2, 10).method_22488().method_26236((bs, br, bp) -> false).method_9624().method_51369());
	}

	/**
	 * Ignores all three arguments and returns 0 for every state and position.
	 */
	protected int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
		return 0;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		// A non-empty list from the parent is returned unchanged, so loot-defined counts win. Only
		// an empty list is replaced by one stack of this block with count 1.
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
