/*
 * Builds a class_2354 subclass from the wooden property chain plus method_51369(). It reports
 * flammability 5 and replaces an empty superclass item list with one stack of itself.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2354;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_4970;
import net.minecraft.class_8567;
import net.valronia.theabyss.block.hooks.FlammableBlock;

public class VigilantFenceBlock extends class_2354 implements FlammableBlock {

	public VigilantFenceBlock(class_4970.class_2251 properties) {
		// Same chain as the planks, with method_9624() and method_51369() appended.
		super(properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(2f, 3f).method_9624().method_51369());
	}

	@Override
	public int getFlammability(class_2680 state, class_1922 world, class_2338 pos, class_2350 face) {
		// Returns 5 for all arguments.
		return 5;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// A non-empty superclass list passes through; an empty one becomes a single
		// class_1799(this, 1).
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}

}
