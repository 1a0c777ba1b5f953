/*
 * Builds a block with method_9632(0.6f) and method_9640(). As a PlantSoilBlock it reports
 * TriState.TRUE for any plant, and it returns one stack of itself when the superclass gives no
 * items.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_8567;
import net.valronia.theabyss.block.hooks.PlantSoilBlock;
import net.valronia.theabyss.compat.TriState;

public class VigilantMossBlock extends class_2248 implements PlantSoilBlock {

	public VigilantMossBlock(class_4970.class_2251 properties) {
		// Unlike the wooden blocks, this sets a single method_9632 value and no method_51368 or
		// method_50013 settings.
		super(properties.method_9626(class_2498.field_11529).method_9632(0.6f).method_9640());
	}

	@Override
	public TriState sustainsPlant(class_2680 state, class_1922 level, class_2338 soilPosition, class_2350 facing, class_2680 plant) {
		// Returns TriState.TRUE for every plant, facing and position.
		return TriState.TRUE;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// Only an empty superclass list is replaced, by exactly one class_1799(this, 1).
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}

}
