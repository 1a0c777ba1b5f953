/*
 * Defines a flower-style plant block that breaks instantly, has no collision, glows at light level
 * 10 with emissive lighting, is randomly offset on X and Z and is destroyed by pistons. It also
 * makes sure the block drops itself when its loot table yields nothing.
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

public class RalomPlantBlock extends class_2356 {
	public RalomPlantBlock(class_4970.class_2251 properties) {
		super(class_1294.field_5922, 0,
				properties.method_31710(class_3620.field_16004).method_9626(class_2498.field_11535).method_9618().method_26247((state, reader, pos) -> true).method_26249((state, reader, pos) -> true).method_9631(s -> 10).method_9634().method_49229(class_4970.class_2250.field_10657).method_50012(class_3619.field_15971));
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// An empty loot result falls back to a single stack of this block, so breaking it always
		// yields at least one item.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this));
	}
}
