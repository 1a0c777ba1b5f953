/*
 * Declares a leaf block with fire spread speed 1, hardness 0.3 and resistance 5.0. Its two state
 * overrides return true and 0 for every state, and its settings add a predicate answering true
 * everywhere.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.valronia.theabyss.block.hooks.FireSpreadingBlock;

public class LunaShroomLeaveBlock extends class_2248 implements FireSpreadingBlock {
	public LunaShroomLeaveBlock(class_4970.class_2251 properties) {
		super(properties
				.method_50013()
				.method_9626(class_2498.field_42768)
				.method_9629(0.3F, 5.0F)
				.method_26247((bs, br, bp) -> true));
	}

	@Override
	protected boolean method_9579(class_2680 state, class_1922 level, class_2338 pos) {
		return true;
	}

	@Override
	protected int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
		return 0;
	}

	@Override
	public int getFireSpreadSpeed(class_2680 state, class_1922 world, class_2338 pos, class_2350 face) {
		return 1;
	}
}
