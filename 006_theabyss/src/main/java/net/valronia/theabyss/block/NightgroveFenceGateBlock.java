/*
 * A fence gate on class_2349, built with class_4719.field_21676 and fixed properties. Its
 * method_9560 override guarantees at least one item: one of this block when the inherited list is
 * empty.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2349;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_4719;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public class NightgroveFenceGateBlock extends class_2349 {
	public NightgroveFenceGateBlock(final class_4970.class_2251 properties) {
		// class_4719.field_21676 precedes the properties. The method_26236 lambda is false for
		// every state, world and position.
		super(class_4719.field_21676, properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547)
				.method_9629(3.0f, 10.0f).method_22488().method_26236((state, world, pos) -> false).method_9624().method_51369());
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		var dropsOriginal = super.method_9560(state, builder);
		// A non-empty inherited list passes through unchanged; an empty one becomes a single stack
		// of count 1.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
