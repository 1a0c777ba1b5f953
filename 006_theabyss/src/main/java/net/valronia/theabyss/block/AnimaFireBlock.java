/*
 * Half-height decorative fire with light level 15, set up like the heal camp fire but without its
 * healing tick: entities pass through it and it only gives light. It drops itself when the loot
 * table is empty.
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

public class AnimaFireBlock extends class_2248 {

	public AnimaFireBlock(class_4970.class_2251 properties) {
		super(properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547)
				.method_9629(1f, 10f).method_9631(s -> 15).method_22488().method_26247((bs, br, bp) -> true)
				.method_26236((bs, br, bp) -> false));
	}

	@Override
	protected boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
		// Always true, for every state and position.
		return true;
	}

	@Override
	protected class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// Returns the empty shape from class_259 for every state, so this query never reports a
		// solid box.
		return class_259.method_1073();
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// Outline is the lower half of the block: 8 of 16 units tall over the full footprint.
		return method_9541(0, 0, 0, 16, 8, 16);
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new class_1799(this, 1));
	}
}
