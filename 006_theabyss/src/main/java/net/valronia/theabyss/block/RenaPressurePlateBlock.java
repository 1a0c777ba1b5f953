/*
 * Defines a burnable, non-opaque pressure plate with hardness 1 and resistance 10 that uses the
 * given block set type and drops itself when its loot table is empty.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2440;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_4970;
import net.minecraft.class_8177;
import net.minecraft.class_8567;

public class RenaPressurePlateBlock extends class_2440 {
	public RenaPressurePlateBlock(class_4970.class_2251 properties) {
		super(class_8177.field_42823, properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_22152).method_9629(1f, 10f).method_22488().method_26236((state, reader, pos) -> false).method_9624().method_51369());
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// The fallback is an unmodifiable singleton list holding exactly one plate item, and it is
		// used only when the loot result is empty.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
