/*
 * Builds a class_2356 subclass that sends class_1294.field_5922 and 0f to its superclass along
 * with a fixed property chain. Its method_9560 replaces an empty superclass result with one stack
 * of the block itself.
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

public class VigilantBlueGrassBlock extends class_2356 {

	public VigilantBlueGrassBlock(class_4970.class_2251 properties) {
		// method_9629(-1f, 3600000f) and the light function returning 10 apply to every state.
		// Both lambdas ignore their arguments and always return true.
		super(
				class_1294.field_5922,
				0f,
				properties.method_31710(class_3620.field_16004).method_9626(class_2498.field_28696).method_9629(-1f, 3600000f).method_26247((bs, br, bp) -> true).method_26249((bs, br, bp) -> true).method_9631(state -> 10).method_9634().method_51371().method_49229(class_4970.class_2250.field_10657).method_50012(class_3619.field_15971));
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// The fallback uses the single-argument class_1799 constructor, unlike the (this, 1) form
		// in the wooden blocks.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this));
	}

}
