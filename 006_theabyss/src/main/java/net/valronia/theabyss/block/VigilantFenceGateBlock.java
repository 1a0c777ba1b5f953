/*
 * Builds a class_2349 subclass from class_4719.field_21676 and the wooden property chain. It
 * reports flammability 5 and gives one stack of itself when the superclass returns no items.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_4719;
import net.minecraft.class_4970;
import net.minecraft.class_8567;
import net.valronia.theabyss.block.hooks.FlammableBlock;

public class VigilantFenceGateBlock extends class_2349 implements FlammableBlock {

	public VigilantFenceGateBlock(class_4970.class_2251 properties) {
		// class_4719.field_21676 goes first to the superclass constructor; the chain matches
		// VigilantFenceBlock.
		super(class_4719.field_21676, properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(2f, 3f).method_9624().method_51369());
	}

	@Override
	public int getFlammability(class_2680 state, class_1922 world, class_2338 pos, class_2350 face) {
		// Returns 5 for every state, position and face.
		return 5;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// Only an empty superclass list is swapped for class_1799(this, 1).
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}

}
