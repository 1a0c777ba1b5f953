/*
 * A class_2248 with fixed constructor settings, including the pair 2.0 and 10.0. Its method_9560
 * override returns the inherited list, or one of this block when that list is empty.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public class NightgrovePlanksBlock extends class_2248 {
	public NightgrovePlanksBlock(final class_4970.class_2251 properties) {
		super(properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(2.0f, 10.0f));
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		var dropsOriginal = super.method_9560(state, builder);
		// An empty inherited list becomes a single immutable stack of count 1.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
