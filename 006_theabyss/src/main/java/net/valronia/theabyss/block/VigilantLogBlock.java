/*
 * Builds a block with an AXIS property. It uses the wooden property chain with resistance 9.5f,
 * and placement takes AXIS from the context's direction. Rotation swaps field_11048 and
 * field_11051, and as a PlantSoilBlock it reports TriState.TRUE for any plant. method_9560 falls
 * back to one stack of itself.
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

public class VigilantLogBlock extends class_2248 implements PlantSoilBlock {

	/**
	 * Reuses class_2741.field_12496, so AXIS takes exactly that property's values.
	 */
	public static final class_2754<class_2350.class_2351> AXIS = class_2741.field_12496;

	public VigilantLogBlock(class_4970.class_2251 properties) {
		super(properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(2f, 9.5f));
		// The default AXIS is field_11052. This works only because method_9515 adds AXIS to
		// field_10647's builder.
		this.method_9590(this.field_10647.method_11664().method_11657(AXIS, class_2350.class_2351.field_11052));
	}


	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		// Without this registration, the method_11657 calls on AXIS in the constructor and in
		// method_9605 would have no property to set.
		builder.method_11667(AXIS);
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		// The placed state copies method_10166() of context.method_8038(). A direction whose axis
		// is field_11048 gives AXIS field_11048.
		return this.method_9564().method_11657(AXIS, context.method_8038().method_10166());
	}

	@Override
	protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // field_11463 and field_11465 swap field_11048 with field_11051. For example, field_11051
        // under field_11465 becomes field_11048.
        if (rotation == class_2470.field_11463 || rotation == class_2470.field_11465) {
			if (state.method_11654(AXIS) == class_2350.class_2351.field_11048)
				return state.method_11657(AXIS, class_2350.class_2351.field_11051);
			else if (state.method_11654(AXIS) == class_2350.class_2351.field_11051)
				return state.method_11657(AXIS, class_2350.class_2351.field_11048);
		}
		// Reached for field_11052 or any other rotation; the state comes back unchanged.
		return state;
	}

	@Override
	public TriState sustainsPlant(class_2680 state, class_1922 level, class_2338 soilPosition, class_2350 facing, class_2680 plant) {
		// Returns TriState.TRUE whatever the state, position, facing or plant.
		return TriState.TRUE;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// An empty superclass list becomes one class_1799(this, 1); otherwise the superclass list
		// is returned as is.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}

}
