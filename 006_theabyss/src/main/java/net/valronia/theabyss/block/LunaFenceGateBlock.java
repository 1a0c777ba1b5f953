/*
 * Defines a block on class_2349 built with class_4719.field_21676 and the same property chain as
 * the fence, ending in method_51369. Its drops fall back to one item of itself.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2349;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_4719;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public class LunaFenceGateBlock extends class_2349 {
	public LunaFenceGateBlock(class_4970.class_2251 properties) {
		// class_4719.field_21676 goes to the parent constructor ahead of the adjusted properties.
		// method_9629 receives 3 and 10 here, not 2 and 10.
		super(class_4719.field_21676,
				properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_22152)
						.method_9629(3, 10).method_22488().method_26236((bs, br, bp) -> false).method_9624()
						.method_51369());
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		// An empty parent result becomes a single stack of count 1. Any other result passes
		// through untouched.
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
