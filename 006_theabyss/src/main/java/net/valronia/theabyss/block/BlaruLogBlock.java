/*
 * Declares a block with an AXIS property that defaults to field_11052 and is set at placement from
 * the context's method_8038() axis. Rotation swaps the field_11048 and field_11051 values for two
 * specific rotations. Through PlantSoilBlock it reports TriState.TRUE for every plant, and
 * method_9560 falls back to one stack of this block when the inherited result is empty.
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

public class BlaruLogBlock extends class_2248 implements PlantSoilBlock {
	/**
	 * Reuses the shared class_2741.field_12496 property rather than creating a new one, so states
	 * read and written here use that same property object.
	 */
	public static final class_2754<class_2350.class_2351> AXIS = class_2741.field_12496;

	public BlaruLogBlock(class_4970.class_2251 properties) {
		super(properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(2f, 9.5f));
		// Runs after super so that the default state already includes AXIS, which method_9515
		// registers.
		method_9590(method_9564().method_11657(AXIS, class_2350.class_2351.field_11052));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		// Registering AXIS here is what lets method_11657 and method_11654 calls on AXIS work for
		// this block's states.
		builder.method_11667(AXIS);
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		// The axis comes straight from context.method_8038().method_10166(), so the placed value
		// follows the direction that context reports.
		return method_9564().method_11657(AXIS, context.method_8038().method_10166());
	}

	@Override
	protected class_2680 method_9598(class_2680 state, class_2470 rot) {
		// Only field_11463 and field_11465 change anything: field_11048 becomes field_11051 and
		// vice versa. For example, a field_11048 state rotated by field_11463 becomes field_11051,
		// while a field_11052 state is left unchanged.
		if (rot == class_2470.field_11463 || rot == class_2470.field_11465) {
			if (state.method_11654(AXIS) == class_2350.class_2351.field_11048)
				return state.method_11657(AXIS, class_2350.class_2351.field_11051);
			else if (state.method_11654(AXIS) == class_2350.class_2351.field_11051)
				return state.method_11657(AXIS, class_2350.class_2351.field_11048);
		}
		// Every other rotation, and a field_11052 axis under any rotation, returns the input state
		// unchanged.
		return state;
	}

	@Override
	public TriState sustainsPlant(class_2680 state, class_1922 level, class_2338 soilPosition, class_2350 facing, class_2680 plant) {
		// Returns TRUE regardless of plant, facing, position or state.
		return TriState.TRUE;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// An empty inherited list becomes one stack of this block; otherwise the inherited list is
		// returned.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
