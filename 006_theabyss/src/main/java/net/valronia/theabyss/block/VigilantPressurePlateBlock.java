/*
 * Builds a class_2440 subclass from class_8177.field_42823 and the wooden property chain. It
 * reports flammability 5 and falls back to one stack of itself when the superclass returns an
 * empty item list.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2440;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_4970;
import net.minecraft.class_8177;
import net.minecraft.class_8567;
import net.valronia.theabyss.block.hooks.FlammableBlock;

public class VigilantPressurePlateBlock extends class_2440 implements FlammableBlock {

	public VigilantPressurePlateBlock(class_4970.class_2251 properties) {
		// Takes the same class_8177.field_42823 value as the door and button, with method_9624()
		// and method_51369() added to the chain.
		super(class_8177.field_42823, properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(2f, 3f).method_9624().method_51369());
	}

	@Override
	public int getFlammability(class_2680 state, class_1922 world, class_2338 pos, class_2350 face) {
		// Returns 5 regardless of the arguments.
		return 5;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {

		// A non-empty superclass list is passed back untouched; an empty one becomes a single
		// class_1799(this, 1).
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));

	}

}
