/*
 * A class_2440 subclass built with class_8177.field_42823 and fixed properties. Its method_9560
 * override never returns an empty list, substituting one of this block when the inherited result
 * has no entries.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2440;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_4970;
import net.minecraft.class_8177;
import net.minecraft.class_8567;

public class NightgrovePressurePlateBlock extends class_2440 {
	public NightgrovePressurePlateBlock(final class_4970.class_2251 properties) {
		// class_8177.field_42823 precedes the properties. The method_26236 lambda returns false
		// for every state, world and position.
		super(class_8177.field_42823, properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547)
				.method_9629(1.0f, 10.0f).method_22488().method_26236((state, world, pos) -> false).method_9624().method_51369());
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		var dropsOriginal = super.method_9560(state, builder);
		// A non-empty inherited list passes through; an empty one becomes a single immutable stack
		// of count 1.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
