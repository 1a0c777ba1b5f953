/*
 * Declares a block carrying an AXIS property. Placement takes the axis of the clicked side, the
 * default state uses field_11052, and rotation by field_11463 or field_11465 swaps the other two
 * axes. Drops fall back to one stack of itself when the inherited list is empty.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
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

public class StrippedBogShroomLogBlock extends class_2248 {
	/**
	 * The property object from class_2741, registered on the states in method_9515.
	 */
	public static final class_2754<class_2350.class_2351> AXIS = class_2741.field_12496;

	public StrippedBogShroomLogBlock(class_4970.class_2251 properties) {

		super(properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(2f, 10.0f)

		);

		// The default AXIS is field_11052, which every rotation leaves unchanged.
		method_9590(this.field_10647.method_11664().method_11657(AXIS, class_2350.class_2351.field_11052));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(AXIS);
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		// Uses the axis of context.method_8038(), so two opposite sides give the same AXIS.
		return method_9564().method_11657(AXIS, context.method_8038().method_10166());
	}

	@Override
	protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
		// Only these two rotations swap field_11048 and field_11051; for example, field_11048
		// under field_11463 becomes field_11051, and any other rotation returns the state as is.
		if (rotation == class_2470.field_11463 || rotation == class_2470.field_11465) {
			if (state.method_11654(AXIS) == class_2350.class_2351.field_11048)
				return state.method_11657(AXIS, class_2350.class_2351.field_11051);
			if (state.method_11654(AXIS) == class_2350.class_2351.field_11051)
				return state.method_11657(AXIS, class_2350.class_2351.field_11048);
		}
		return state;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		return (!dropsOriginal.isEmpty()) ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
