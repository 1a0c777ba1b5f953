/*
 * Declares a class_2349 subclass that hands class_4719.field_21676 to its superclass, with
 * settings fixed by the constructor. It returns one stack of itself when the inherited drop list
 * is empty.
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

public class SalFenceGateBlock extends class_2349 {
	public SalFenceGateBlock(class_4970.class_2251 properties) {

		super(class_4719.field_21676,
				properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(3f, 10.0f)

						.method_9624().method_51369());
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// Any non-empty list from the superclass passes through unchanged, and the fallback count
		// is always 1.
		return (!dropsOriginal.isEmpty()) ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
