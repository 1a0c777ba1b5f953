/*
 * A plain class_2248 implementing PlantSoilBlock, configured like the dirt but with
 * class_2498.field_22153. sustainsPlant answers TriState.TRUE for every argument, and method_9560
 * substitutes one of this block when the inherited list is empty.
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

public class BlaruMossBlock extends class_2248 implements PlantSoilBlock {
	public BlaruMossBlock(final class_4970.class_2251 properties) {
		super(properties.method_9626(class_2498.field_22153).method_9632(0.6f).method_9640());
	}

	@Override
	public TriState sustainsPlant(class_2680 state, class_1922 level, class_2338 soilPosition, class_2350 facing, class_2680 plant) {
		// Constant answer: facing, position and plant state never change it.
		return TriState.TRUE;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		var dropsOriginal = super.method_9560(state, builder);
		// The fallback is an immutable one-element list of count 1. A non-empty inherited result
		// wins even if it holds other items.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
