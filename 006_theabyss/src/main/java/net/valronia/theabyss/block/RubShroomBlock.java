/*
 * Builds on class_2356 with a fixed class_1294 effect at duration 0, light level 10 and several
 * builder flags, and gives it an outline two blocks tall. The outline is moved by the state's
 * per-position offset, so it matches wherever that offset places the block. Drops fall back to one
 * stack of itself.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2356;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public class RubShroomBlock extends class_2356 {

	public RubShroomBlock(class_4970.class_2251 properties) {
		super(class_1294.field_5922, 0f, properties.method_31710(class_3620.field_16004).method_9626(class_2498.field_11535).method_9618().method_26247((bs, br, bp) -> true).method_26249((bs, br, bp) -> true).method_9631(s -> 10).method_9634().method_49229(class_4970.class_2250.field_10657).method_50012(class_3619.field_15971));
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// The offset depends on the position as well as the state, so two positions with the same
		// state can get different outlines.
		class_243 offset = state.method_26226(world, pos);
		// A height of 32 in 1/16 units makes the box two full blocks tall from the block's base.
		return method_9541(0, 0, 0, 16, 32, 16).method_1096(offset.field_1352, offset.field_1351, offset.field_1350);
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// Inherited drops are kept whenever present; only an empty list becomes one stack of this
		// block.
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new class_1799(this));
	}

}
