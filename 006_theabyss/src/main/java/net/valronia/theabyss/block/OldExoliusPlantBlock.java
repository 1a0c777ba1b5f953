/*
 * A plant on class_2320 with fixed properties. Like the door, its method_9560 produces items only
 * for states whose field_10929 equals class_2756.field_12607, and every other state yields an
 * empty list.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2320;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public class OldExoliusPlantBlock extends class_2320 {
	public OldExoliusPlantBlock(final class_4970.class_2251 properties) {
		// method_9631 returns 10 for every state, and both the method_26247 and method_26249
		// predicates return true everywhere.
		super(properties.method_31710(class_3620.field_16004).method_9626(class_2498.field_11535).method_9618()
				.method_26247((state, world, pos) -> true).method_26249((state, world, pos) -> true).method_9631(state -> 10).method_9634().method_51371()
				.method_49229(class_4970.class_2250.field_10657).method_50012(class_3619.field_15971));
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		// Only class_2756.field_12607 states reach the inherited lookup; any other value falls
		// through to the empty list.
		if (state.method_11654(field_10929) == class_2756.field_12607) {
			var dropsOriginal = super.method_9560(state, builder);
			// Uses the one-argument class_1799 constructor, unlike the explicit count of 1 in the
			// other files.
			return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this));
		}
		return Collections.emptyList();
	}
}
