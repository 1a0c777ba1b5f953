/*
 * Defines a block on class_2482 with a fixed property chain and a constant 0 from method_9505.
 * When loot is empty, its drops fall back to one or two items depending on the field_11501 state
 * value.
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

public class LunaSlabBlock extends class_2482 {
	public LunaSlabBlock(class_4970.class_2251 properties) {
		super(properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_22152)
				.method_9629(2, 10).method_22488().method_26236((bs, br, bp) -> false).method_9624());
	}

	/**
	 * Returns 0 for every state and position. The arguments are unused.
	 */
	protected int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
		return 0;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 blockstate, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(blockstate, builder);
		// The fallback count is chosen by field_11501: field_12682 gives 2, and any other value
		// gives 1. Example: an empty loot result for a field_12682 state yields one stack of 2.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(
				new class_1799(this, blockstate.method_11654(field_11501) == class_2771.field_12682 ? 2 : 1));
	}
}
