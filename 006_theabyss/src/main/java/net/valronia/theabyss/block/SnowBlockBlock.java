/*
 * A snow block that reports TRUE from sustainsPlant for any plant, side and position. When the
 * inherited drop list is empty, it falls back to dropping class_2246.field_10491.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_8567;
import net.valronia.theabyss.block.hooks.PlantSoilBlock;
import net.valronia.theabyss.compat.TriState;

public class SnowBlockBlock extends class_2248 implements PlantSoilBlock {
	public SnowBlockBlock(class_4970.class_2251 properties) {
		super(properties.method_9626(class_2498.field_11548).method_9629(1F, 10F).method_29292());
	}

	@Override
	public TriState sustainsPlant(class_2680 state, class_1922 level, class_2338 soilPosition, class_2350 facing, class_2680 plant) {
		// Constant TRUE, so neither the plant state nor the facing is inspected.
		return TriState.TRUE;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		var dropsOriginal = super.method_9560(state, builder);
		// The inherited drops win when present. The fallback builds a single stack of
		// class_2246.field_10491, not of this block, with the stack constructor's default count.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(class_2246.field_10491));
	}
}
