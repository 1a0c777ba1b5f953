/*
 * Defines burnable, non-opaque stairs with hardness 2 and a blast resistance fixed at 10. They let
 * light through and drop one stairs item when the loot table is empty.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public class RenaStairsBlock extends class_2510 {
	public RenaStairsBlock(class_4970.class_2251 properties) {
		super(class_2246.field_10124.method_9564(),
				properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_22152).method_9629(2f, 10f).method_22488().method_26236((state, reader, pos) -> false).method_9624());
	}

	@Override
	public float method_9520() {
		// This override returns 10 regardless of settings; the settings also give 10, so the two
		// values agree.
		return 10;
	}

	@Override
	protected int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
		// Zero opacity means the stairs never lower the light passing through them, whatever their
		// facing or shape.
		return 0;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// Only an empty loot result triggers the one-item fallback.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
