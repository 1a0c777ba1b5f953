/*
 * A log that is oriented along one axis and supports any plant on any face through PlantSoilBlock.
 * The AXIS property is registered in method_9515 before the constructor's default state uses it.
 * It is then set from the clicked face on placement, with X and Z swapped on quarter turns.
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

public class StrippedSlimedLogBlock extends class_2248 implements PlantSoilBlock {
	/**
	 * Reuses the vanilla axis property, so models and code that read that shared property see this
	 * log's orientation.
	 */
	public static final class_2754<class_2350.class_2351> AXIS = class_2741.field_12496;

	public StrippedSlimedLogBlock(class_4970.class_2251 properties) {
		super(properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(2, 9.5f));
		// The default state stands upright on the Y axis. This relies on method_9515 having added
		// AXIS to the state manager; otherwise method_11657 would reject the property.
		this.method_9590(this.field_10647.method_11664().method_11657(AXIS, class_2350.class_2351.field_11052));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(AXIS);
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		// Takes the axis of the clicked face. For example, placing against a block's east or west
		// side gives X, a horizontal log.
		return this.method_9564().method_11657(AXIS, context.method_8038().method_10166());
	}

	@Override
	protected class_2680 method_9598(class_2680 state, class_2470 rot) {
		// Only quarter turns matter, since a half turn or no turn leaves an axis unchanged.
		if (rot == class_2470.field_11463 || rot == class_2470.field_11465) {
			if (state.method_11654(AXIS) == class_2350.class_2351.field_11048) {
				// X and Z swap under a quarter turn in either direction, while Y stays put because
				// it is vertical.
				return state.method_11657(AXIS, class_2350.class_2351.field_11051);
			} else if (state.method_11654(AXIS) == class_2350.class_2351.field_11051) {
				return state.method_11657(AXIS, class_2350.class_2351.field_11048);
			}
		}
		// Reached for Y logs and for non-quarter rotations, which keep the state as it is.
		return state;
	}

	@Override
	public TriState sustainsPlant(class_2680 state, class_1922 level, class_2338 soilPosition, class_2350 facing, class_2680 plant) {
		// Answers TRUE for every plant, face and position, so any plant hook that consults
		// PlantSoilBlock may grow on this log.
		return TriState.TRUE;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
