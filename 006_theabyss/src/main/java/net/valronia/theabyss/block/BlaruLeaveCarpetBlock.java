/*
 * A flat plant block on class_2356 that also implements FlammableBlock and FireSpreadingBlock.
 * method_9530 returns fixed bounds from 0,0,0 to 16,2,16, covering the full footprint but only 2
 * of 16 units high. The two fire hooks return constants, 100 and 60, regardless of state, position
 * or direction.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_1294;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2356;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.valronia.theabyss.block.hooks.FireSpreadingBlock;
import net.valronia.theabyss.block.hooks.FlammableBlock;

public class BlaruLeaveCarpetBlock extends class_2356 implements FlammableBlock, FireSpreadingBlock {
	public BlaruLeaveCarpetBlock(final class_4970.class_2251 properties) {
		// class_1294.field_5904 and 5.0f go to class_2356's constructor ahead of the chained
		// properties.
		super(class_1294.field_5904, 5.0f, properties.method_31710(class_3620.field_16004).method_9626(class_2498.field_42768).method_9618()
				.method_9634().method_49229(class_4970.class_2250.field_10656).method_50012(class_3619.field_15971));
	}

	/**
	 * Ignores state, level, pos and context, so every placement gets the same bounds.
	 */
	protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return method_9541(0.0, 0.0, 0.0, 16.0, 2.0, 16.0);
	}

	@Override
	public int getFlammability(class_2680 state, class_1922 level, class_2338 pos, class_2350 direction) {
		// Constant 100 for every direction. getFireSpreadSpeed below returns 60 the same way.
		return 100;
	}

	@Override
	public int getFireSpreadSpeed(class_2680 state, class_1922 level, class_2338 pos, class_2350 direction) {
		return 60;
	}
}
