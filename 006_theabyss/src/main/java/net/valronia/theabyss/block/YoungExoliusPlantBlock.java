/*
 * A flower-type plant block that forces its map colour, sound, light level and placement offset
 * onto whatever properties it receives. Its drops come from the loot table, with the block itself
 * as a fallback.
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

public class YoungExoliusPlantBlock extends class_2356 {
	public YoungExoliusPlantBlock(class_4970.class_2251 properties) {
		// The flower base takes a status effect and a duration of 0. The light function returns 10
		// for every state, and both position predicates answer true everywhere.
		super(class_1294.field_5922, 0, properties.method_31710(class_3620.field_16004).method_9626(class_2498.field_11535).method_9618().method_26247((state, level, pos) -> true).method_26249((state, level, pos) -> true).method_9631(state -> 10).method_9634().method_51371().method_49229(class_4970.class_2250.field_10657).method_50012(class_3619.field_15971));
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// Falls back to one item of this block only when the loot table yields nothing, so any
		// non-empty loot result decides the drops entirely.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this));
	}
}
