/*
 * Declares a class_2440 subclass. Its constructor fixes its own settings on the passed builder.
 * Its drop override always yields at least one item: when the inherited loot result is empty, it
 * returns one stack of this block.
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

public class BlaruPressurePlateBlock extends class_2440 {
	public BlaruPressurePlateBlock(class_4970.class_2251 properties) {

		// Each chained call is applied to the caller's builder, so these values replace whatever
		// the caller set for the same settings.
		super(class_8177.field_42823,
				properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(1f, 10.0f)

						.method_22488().method_26236((bs, br, bp) -> false).method_9624().method_51369());
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		// Only an empty list from the superclass triggers the one-item fallback.
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		return (!dropsOriginal.isEmpty()) ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
