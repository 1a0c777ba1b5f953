/*
 * A class_2248 with one state property, AXIS. method_9515 registers AXIS, and the constructor sets
 * class_2350.class_2351.field_11052 as its default. method_9605 takes the axis from
 * context.method_8038().method_10166(), and method_9598 swaps field_11048 and field_11051 under
 * two rotation values. Like the dirt and moss, it accepts any plant through sustainsPlant and
 * falls back to one of itself when the inherited list is empty.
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
import net.minecraft.class_2769;
import net.minecraft.class_4970;
import net.minecraft.class_8567;
import net.valronia.theabyss.block.hooks.PlantSoilBlock;
import net.valronia.theabyss.compat.TriState;

public class StrippedNightgroveLogBlock extends class_2248 implements PlantSoilBlock {
	/**
	 * An alias for class_2741.field_12496. method_9515 must keep adding it, because the
	 * constructor and method_9605 both write it.
	 */
	public static final class_2754<class_2350.class_2351> AXIS = class_2741.field_12496;

	public StrippedNightgroveLogBlock(final class_4970.class_2251 properties) {
		super(properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(2.0f, 9.5f));
		// This relies on super having already built field_10647 with AXIS through method_9515. If
		// that registration is removed, this line has no property to set.
		method_9590(field_10647.method_11664().method_11657(AXIS, class_2350.class_2351.field_11052));
	}

	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		// AXIS is the only property, so each state differs solely by axis.
		builder.method_11667(new class_2769[]{AXIS});
	}

	public class_2680 method_9605(class_1750 context) {
		// Starts from method_9564 and replaces only AXIS, so the default's other values carry over
		// untouched.
		return this.method_9564().method_11657(AXIS, context.method_8038().method_10166());
	}

	protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
		// Only field_11463 and field_11465 swap axes. Every other rotation value returns the state
		// unchanged.
		if (rotation == class_2470.field_11463 || rotation == class_2470.field_11465) {
			if (state.method_11654(AXIS) == class_2350.class_2351.field_11048) {
				return state.method_11657(AXIS, class_2350.class_2351.field_11051);
			} else {
				// field_11048 becomes field_11051, and the reverse. field_11052 passes through: a
				// field_11052 log under field_11463 keeps its axis.
				return state.method_11654(AXIS) == class_2350.class_2351.field_11051 ? state.method_11657(AXIS, class_2350.class_2351.field_11048) : state;
			}
		} else {
			return state;
		}
	}

	@Override
	public TriState sustainsPlant(class_2680 state, class_1922 level, class_2338 soilPosition, class_2350 facing, class_2680 plant) {
		// Ignores every argument and always accepts.
		return TriState.TRUE;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		var dropsOriginal = super.method_9560(state, builder);
		// A single immutable stack of count 1 is used only when the inherited list is empty.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
