/*
 * Defines a block on class_2510 built from the default state of class_2246.field_10124 and a fixed
 * property chain. method_9520 returns a constant 10, method_9505 returns 0, and drops fall back to
 * one item of itself.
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

public class LunaStairsBlock extends class_2510 {
	public LunaStairsBlock(class_4970.class_2251 properties) {
		// The first parent argument is class_2246.field_10124's default state, taken once at
		// construction.
		super(class_2246.field_10124.method_9564(),
				properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_22152)
						.method_9629(2, 10).method_22488().method_26236((bs, br, bp) -> false).method_9624());
	}

	/**
	 * Returns the constant 10 on every call, independent of any state.
	 */
	public float method_9520() {
		return 10;
	}

	/**
	 * Returns 0 for every state and position. The arguments are ignored.
	 */
	protected int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
		return 0;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 blockstate, class_8567.class_8568 builder) {
		// An empty parent list becomes one stack of count 1. Otherwise the loot result is returned
		// unchanged.
		List<class_1799> dropsOriginal = super.method_9560(blockstate, builder);
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
