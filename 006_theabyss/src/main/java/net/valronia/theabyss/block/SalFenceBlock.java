/*
 * Declares a class_2354 subclass with its settings fixed in the constructor and a method_9505
 * result of 0 for any state and position. It returns one stack of this block when the inherited
 * drops are empty.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2354;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public class SalFenceBlock extends class_2354 {
	public SalFenceBlock(class_4970.class_2251 properties) {

		super(properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(2f, 10.0f)

				.method_9624().method_51369());
	}

	@Override
	protected int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
		// Constant, whatever the state or its surroundings.
		return 0;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		// The fallback count is always 1.
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		return (!dropsOriginal.isEmpty()) ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
