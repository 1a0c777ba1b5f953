/*
 * Defines a log-like block with an axis property. Placement aligns it with the axis of the clicked
 * face, quarter-turn rotations swap X and Z, and vertical is the default. It also reports that it
 * supports any plant set on it, and it drops itself when its loot table is empty.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2470;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_2766;
import net.minecraft.class_4970;
import net.minecraft.class_8567;
import net.valronia.theabyss.block.hooks.PlantSoilBlock;
import net.valronia.theabyss.compat.TriState;

public class RenaLogBlock extends class_2248 implements PlantSoilBlock {
	/**
	 * Reuses the shared axis property rather than defining a new one; it still has to be
	 * registered in the state builder below for states to carry it.
	 */
	public static final class_2754<class_2350.class_2351> AXIS = class_2741.field_12496;

	public RenaLogBlock(class_4970.class_2251 properties) {
		super(properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_22152).method_9629(2f, 9.5f));
		// The parent constructor has already built the state manager, including AXIS, so the
		// default can be set here to the vertical Y axis.
		method_9590(field_10647.method_11664().method_11657(AXIS, class_2350.class_2351.field_11052));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(AXIS);
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		// The log takes the axis of the face that was clicked. Clicking a top or bottom face gives
		// a vertical log; clicking the east face gives an X-axis log.
		return this.method_9564().method_11657(AXIS, context.method_8038().method_10166());
	}

	@Override
	protected class_2680 method_9598(class_2680 state, class_2470 rot) {
		// Only the two quarter turns change anything. A half turn or no turn leaves an X or Z log
		// lying along the same line, and Y is never affected.
		if (rot == class_2470.field_11463 || rot == class_2470.field_11465) {
			if (state.method_11654(AXIS) == class_2350.class_2351.field_11048) {
				return state.method_11657(AXIS, class_2350.class_2351.field_11051);
			}
			if (state.method_11654(AXIS) == class_2350.class_2351.field_11051) {
				return state.method_11657(AXIS, class_2350.class_2351.field_11048);
			}
		}
		return state;
	}

	@Override
	public TriState sustainsPlant(class_2680 state, class_1922 level, class_2338 soilPosition, class_2350 facing,
			class_2680 plant) {
		// Answers yes for every plant, facing and position, with no check on the plant's type.
		return TriState.TRUE;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// Empty loot falls back to one log item.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
