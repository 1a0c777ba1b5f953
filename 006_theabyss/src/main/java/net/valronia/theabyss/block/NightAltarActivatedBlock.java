/*
 * Defines a block with strength values -1 and 3600000 and light level 5. method_9579 returns true
 * and method_26159 returns an empty shape for every state. Every use calls
 * NightAltarSummonCheckEvents.execute() with no arguments, on any side and for any player, then
 * returns a result chosen by world.method_8608(). Drops fall back to one item of itself.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_8567;
import net.valronia.theabyss.events.NightAltarSummonCheckEvents;

public class NightAltarActivatedBlock extends class_2248 {
	public NightAltarActivatedBlock(class_4970.class_2251 properties) {
		// The method_26247 lambda returns true and the method_26236 lambda returns false, for
		// every state, world and position.
		super(properties.method_51368(class_2766.field_12653).method_9626(class_2498.field_11544)
				.method_9629(-1, 3600000).method_9631(s -> 5).method_29292().method_22488()
				.method_26247((bs, br, bp) -> true).method_26236((bs, br, bp) -> false));
	}

	/**
	 * Returns true for every state and position.
	 */
	protected boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
		return true;
	}

	/**
	 * The shape from class_259.method_1073() is the same for every state and context.
	 */
	protected class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return class_259.method_1073();
	}

	@Override
	protected List<class_1799> method_9560(class_2680 blockstate, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(blockstate, builder);
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}

	protected class_1269 method_55766(class_2680 blockstate, class_1937 world, class_2338 pos, class_1657 entity, class_3965 hit) {
		// execute receives no world, position or player. Each use runs the same check no matter
		// who used the block or where, and this block's state is not changed here.
		NightAltarSummonCheckEvents.execute();
		// The same result is returned whether or not execute had any effect.
		return class_1269.method_29236(world.method_8608());
	}
}
