/*
 * Declares a block with strength values 3 and 10. Its method_9560 keeps any non-empty inherited
 * result and otherwise returns one stack of this block.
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

public class StoneBrickBlock extends class_2248 {
	public StoneBrickBlock(class_4970.class_2251 properties) {
		super(properties.method_51368(class_2766.field_12653).method_9626(class_2498.field_11544).method_9629(3f, 10f).method_29292());
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// The stack of count 1 is used only when the inherited list is empty.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
