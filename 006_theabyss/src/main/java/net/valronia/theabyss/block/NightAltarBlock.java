/*
 * Defines a block with strength values -1 and 3600000. It returns true from method_9579, an empty
 * shape from method_26159, and drops that fall back to one item of itself. It has no use handler
 * of its own.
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

public class NightAltarBlock extends class_2248 {
	public NightAltarBlock(class_4970.class_2251 properties) {
		// Same strength, method_29292 and method_22488 settings as NightAltarActivatedBlock, but
		// without its light level or method_26247 setting.
		super(properties.method_51368(class_2766.field_12653).method_9626(class_2498.field_11544)
				.method_9629(-1, 3600000).method_29292().method_22488().method_26236((bs, br, bp) -> false));
	}

	/**
	 * Returns true for every state and position.
	 */
	protected boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
		return true;
	}

	/**
	 * Every state gets the shape from class_259.method_1073().
	 */
	protected class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return class_259.method_1073();
	}

	@Override
	protected List<class_1799> method_9560(class_2680 blockstate, class_8567.class_8568 builder) {
		// An empty loot result is replaced by one stack of count 1. Other results pass through
		// unchanged.
		List<class_1799> dropsOriginal = super.method_9560(blockstate, builder);
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
