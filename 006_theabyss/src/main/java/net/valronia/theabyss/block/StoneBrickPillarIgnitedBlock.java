/*
 * Declares a block with strength values 3 and 10, a method_9631 value of 15 for every state, and
 * fixed predicate and shape overrides. When the inherited result is empty, its method_9560 falls
 * back to one stack of TheabyssModBlocks.STONE_BRICK_PILLAR rather than of itself.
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
import net.valronia.theabyss.init.TheabyssModBlocks;

public class StoneBrickPillarIgnitedBlock extends class_2248 {
	public StoneBrickPillarIgnitedBlock(class_4970.class_2251 properties) {
		// method_26247 receives a predicate that is always true and method_26236 one that is
		// always false; neither depends on state or position.
		super(properties.method_51368(class_2766.field_12653).method_9626(class_2498.field_11544).method_9629(3f, 10f).method_9631(s -> 15).method_29292().method_22488()
				.method_26247((bs, br, bp) -> true).method_26236((bs, br, bp) -> false));
	}

	protected boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
		// True for every state and position.
		return true;
	}

	protected class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// class_259.method_1073() is returned regardless of the context passed in.
		return class_259.method_1073();
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// The fallback names STONE_BRICK_PILLAR, not this block.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(TheabyssModBlocks.STONE_BRICK_PILLAR.get()));
	}
}
