/*
 * Stairs that require a tool, with hardness 2 and the frozen sound. A fixed resistance of 10 is
 * returned by method_9520, and the drops fall back to one stair block.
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

public class FrozenStairsBlock extends class_2510 {
	public FrozenStairsBlock(class_4970.class_2251 properties) {
		// The base state passed to the stairs is the default state of a vanilla block, not of the
		// frozen planks.
		super(class_2246.field_10124.method_9564(), properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(2, 10).method_9624());
	}

	@Override
	public float method_9520() {
		// Returns 10 regardless of the settings, matching the resistance given to method_9629 in
		// the constructor.
		return 10f;
	}

	/**
	 * Returns 0 for every state and position, the same as the frozen fence and slab.
	 */
	protected int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
		return 0;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// An empty loot result yields exactly one stair block.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
