/*
 * Declares a block with strength values 3 and 10 and fixed overrides. method_9579 is true for
 * every state, method_26159 returns class_259.method_1073() in every context, and method_9560
 * falls back to one stack of this block.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public class StoneBrickPillarBlock extends class_2248 {
	public StoneBrickPillarBlock(class_4970.class_2251 properties) {
		// The predicate given to method_26236 returns false for every state, world and position.
		super(properties.method_51368(class_2766.field_12653).method_9626(class_2498.field_11544).method_9629(3f, 10f).method_29292().method_22488().method_26236((bs, br, bp) -> false));
	}

	protected boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
		// True for every state and position, with no per-state variation.
		return true;
	}

	protected class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// The same shape is returned whatever the state, world, position or context.
		return class_259.method_1073();
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// An empty inherited list becomes one stack of this block; otherwise the inherited list is
		// returned as is.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
