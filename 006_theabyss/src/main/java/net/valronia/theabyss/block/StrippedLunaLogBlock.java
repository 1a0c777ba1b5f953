/*
 * Defines a block with one AXIS state property that defaults to field_11052. Placement takes the
 * axis from the context, and two of the rotation values swap field_11048 with field_11051. It
 * answers TRUE to sustainsPlant for any plant or side, and its drops fall back to one item of
 * itself.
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

public class StrippedLunaLogBlock extends class_2248 implements PlantSoilBlock {
	/**
	 * Shared property object from class_2741. method_9515 registers it, which is what makes the
	 * method_11657 calls on AXIS valid for this block's states.
	 */
	public static final class_2754<class_2350.class_2351> AXIS = class_2741.field_12496;

	public StrippedLunaLogBlock(class_4970.class_2251 properties) {
		super(properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_22152)
				.method_9629(2f, 9.5f));
		// Fixes the default state to field_11052. This relies on AXIS already being in the state
		// container built through method_9515.
		this.method_9590(this.field_10647.method_11664().method_11657(AXIS, class_2350.class_2351.field_11052));
	}

	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(AXIS);
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		// The axis comes from context.method_8038().method_10166(). For example, a context whose
		// result has axis field_11048 yields a state with AXIS = field_11048.
		return this.method_9564().method_11657(AXIS, context.method_8038().method_10166());
	}

	protected class_2680 method_9598(class_2680 state, class_2470 rot) {
		// Only field_11463 and field_11465 swap the axis. Other rotations, and AXIS = field_11052
		// under any rotation, fall through unchanged. Example: field_11048 with field_11463
		// becomes field_11051.
		if (rot == class_2470.field_11463 || rot == class_2470.field_11465) {
			if (state.method_11654(AXIS) == class_2350.class_2351.field_11048) {
				return state.method_11657(AXIS, class_2350.class_2351.field_11051);
			} else if (state.method_11654(AXIS) == class_2350.class_2351.field_11051) {
				return state.method_11657(AXIS, class_2350.class_2351.field_11048);
			}
		}
		return state;
	}

	@Override
	public TriState sustainsPlant(class_2680 state, class_1922 level, class_2338 soilPosition, class_2350 facing, class_2680 plant) {
		// Returns TRUE whatever the plant, facing, position or state, so every caller of this hook
		// is accepted.
		return TriState.TRUE;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 blockstate, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(blockstate, builder);
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
