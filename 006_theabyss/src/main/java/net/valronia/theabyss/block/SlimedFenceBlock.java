/*
 * A fence needing a tool, with hardness 2, resistance 10 and the wood sound. Its drops fall back
 * to one fence when the loot table yields nothing.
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

public class SlimedFenceBlock extends class_2354 {
	public SlimedFenceBlock(class_4970.class_2251 properties) {
		// The chain sets the map colour, instrument, sound, strength and tool requirement, and
		// ends with method_51369.
		super(properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(2, 10).method_9624().method_51369());
	}

	/**
	 * Returns 0 for every state and position, whatever the parent would compute.
	 */
	protected int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
		return 0;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// An empty loot result is replaced by exactly one fence.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
