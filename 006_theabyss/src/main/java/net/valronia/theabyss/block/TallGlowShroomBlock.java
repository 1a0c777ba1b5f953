/*
 * Defines a class_2356 plant with a fixed set of block properties, a tall shape shifted by a
 * per-position offset, and a survival rule based on the block beneath it. method_9558 reads the
 * ground state and defers to method_9695, which accepts only four blocks from TheabyssModBlocks.
 * method_9560 keeps the base drops and falls back to one item of this block when the base list is
 * empty.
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
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_8567;
import net.valronia.theabyss.init.TheabyssModBlocks;

public class TallGlowShroomBlock extends class_2356 {
	public TallGlowShroomBlock(class_4970.class_2251 properties) {
		// The property chain is applied to the builder the caller passes in before super receives
		// it, so every instance gets the same settings; method_9631 is given a function that
		// returns 10 for every state.
		super(class_1294.field_5922, 0.0F,
				properties.method_31710(class_3620.field_16004).method_9626(class_2498.field_11535).method_9618()
						.method_26247((s, r, p) -> true).method_26249((bs, br, bp) -> true).method_9631(s -> 10)
						.method_9634().method_49229(class_4970.class_2250.field_10657)
						.method_50012(class_3619.field_15971));
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		class_243 offset = state.method_26226(world, pos);

		// The box runs from 0 to 16 across and from 0 to 32 up, so it is twice as high as it is
		// wide; each axis is then shifted by the matching component of the state's method_26226
		// vector for this world and pos.
		return method_9541(0, 0, 0, 16, 32, 16).method_1096(offset.field_1352, offset.field_1351, offset.field_1350);
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// A non-empty base list is returned untouched; the single stack of this block is only a
		// fallback for an empty list.
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new class_1799(this));
	}

	@Override
	protected boolean method_9695(class_2680 groundState, class_1922 worldIn, class_2338 pos) {
		return groundState.method_27852(TheabyssModBlocks.ROMA_MUD.get())
				|| groundState.method_27852(TheabyssModBlocks.DIRT.get())
				|| groundState.method_27852(TheabyssModBlocks.NIGHTGROVE_DIRT.get())
				|| groundState.method_27852(TheabyssModBlocks.INFECTED_GRASS.get());
	}

	@Override
	protected boolean method_9558(class_2680 blockstate, class_4538 worldIn, class_2338 pos) {
		// Ground is read at pos.method_10074(), and that position, not pos, is what method_9695
		// receives.
		class_2338 blockpos = pos.method_10074();
		class_2680 groundState = worldIn.method_8320(blockpos);
		return this.method_9695(groundState, worldIn, blockpos);
	}
}
