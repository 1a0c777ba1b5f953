/*
 * Defines a plain class_2248 block with strength values 2 and 10, whose drops fall back to one
 * item of itself when loot yields nothing.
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

public class LunaPlanksBlock extends class_2248 {
	public LunaPlanksBlock(class_4970.class_2251 properties) {
		super(properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_22152)
				.method_9629(2, 10));
	}

	@Override
	protected List<class_1799> method_9560(class_2680 blockstate, class_8567.class_8568 builder) {
		// Loot results pass through unchanged. An empty list is replaced by a single stack of
		// count 1.
		List<class_1799> dropsOriginal = super.method_9560(blockstate, builder);
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
