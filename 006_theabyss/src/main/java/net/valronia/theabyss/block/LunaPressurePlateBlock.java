/*
 * Defines a block on class_2440 built with class_8177.field_42823 and a fixed property chain
 * ending in method_51369. Its drops fall back to one item of itself.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2440;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_4970;
import net.minecraft.class_8177;
import net.minecraft.class_8567;

public class LunaPressurePlateBlock extends class_2440 {
	public LunaPressurePlateBlock(class_4970.class_2251 properties) {
		// method_9629 receives 1 and 10. The lambda given to method_26236 returns false for every
		// state, world and position.
		super(class_8177.field_42823,
				properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_22152)
						.method_9629(1, 10).method_22488().method_26236((bs, br, bp) -> false).method_9624()
						.method_51369());
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		// Only an empty parent list is replaced, with one stack of count 1. Non-empty loot is
		// returned as is.
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
