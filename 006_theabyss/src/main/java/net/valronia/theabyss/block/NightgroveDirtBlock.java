/*
 * A plain class_2248 that also implements PlantSoilBlock. sustainsPlant answers TriState.TRUE for
 * every argument, so whatever consults that hook sees this block accepting any plant from any
 * face. method_9560 falls back to one of this block when the inherited list is empty.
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

public class NightgroveDirtBlock extends class_2248 implements PlantSoilBlock {
	public NightgroveDirtBlock(final class_4970.class_2251 properties) {
		super(properties.method_9626(class_2498.field_11529).method_9632(0.6f).method_9640());
	}

	@Override
	public TriState sustainsPlant(class_2680 state, class_1922 level, class_2338 soilPosition, class_2350 facing, class_2680 plant) {
		// Ignores state, position, facing and plant, so the answer never changes.
		return TriState.TRUE;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		var dropsOriginal = super.method_9560(state, builder);
		// The fallback is an immutable single-element list, so a caller that tries to add to it
		// will fail. Count 1 is fixed.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
