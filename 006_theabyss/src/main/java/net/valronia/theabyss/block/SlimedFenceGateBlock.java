/*
 * A fence gate using the field_21676 wood type for its open and close behaviour. It has hardness 3
 * and resistance 10, requires a tool, and drops one gate when the loot table gives nothing.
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

public class SlimedFenceGateBlock extends class_2349 {
	public SlimedFenceGateBlock(class_4970.class_2251 properties) {
		// The wood type comes first; the property chain matches the fence apart from a hardness of
		// 3.
		super(class_4719.field_21676, properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(3, 10).method_9624().method_51369());
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// A single gate is returned only when the loot table produced nothing.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
