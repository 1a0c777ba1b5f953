/*
 * Builds a class_2356 subclass with class_1294.field_5922, 0f and a property chain. Its
 * method_9560 falls back to one stack of itself when the superclass returns an empty list.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_2356;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public class VigilantBushBlock extends class_2356 {

	public VigilantBushBlock(class_4970.class_2251 properties) {
		// This chain uses method_9618() where the grass blocks use method_9629(-1f, 3600000f).
		// Otherwise it matches VigilantBlueGrassBlock, including the state -> 10 function.
		super(
				class_1294.field_5922,
				0f,
				properties.method_31710(class_3620.field_16004).method_9626(class_2498.field_11535).method_9618().method_26247((bs, br, bp) -> true).method_26249((bs, br, bp) -> true).method_9631(state -> 10).method_9634().method_51371().method_49229(class_4970.class_2250.field_10657).method_50012(class_3619.field_15971));
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// Only an empty superclass list is replaced, and then by new class_1799(this).
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this));
	}

}
