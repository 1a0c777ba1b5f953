/*
 * Defines a burnable, non-opaque fence gate with hardness 3 and resistance 10, built on the wood
 * type passed to the parent. It drops one gate item when its loot table yields nothing.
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

public class RenaFenceGateBlock extends class_2349 {
	public RenaFenceGateBlock(class_4970.class_2251 properties) {
		super(class_4719.field_21676, properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_22152).method_9629(3f, 10f).method_22488().method_26236((state, reader, pos) -> false).method_9624().method_51369());
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// Only an empty loot list triggers the fallback. Any non-empty list is returned unchanged,
		// even one that lacks the gate itself.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
