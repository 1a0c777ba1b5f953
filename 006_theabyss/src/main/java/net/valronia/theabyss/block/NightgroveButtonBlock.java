/*
 * A class_2269 subclass with fixed constructor arguments. Its method_9560 override never yields an
 * empty list: when the inherited result is empty, it substitutes one class_1799 of this block.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2269;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_4970;
import net.minecraft.class_8177;
import net.minecraft.class_8567;

public class NightgroveButtonBlock extends class_2269 {
	public NightgroveButtonBlock(final class_4970.class_2251 properties) {
		// class_8177.field_42823 and the int 30 go straight to class_2269's constructor, and the
		// chained settings, including the pair 1.5 and 10.0, go with them.
		super(class_8177.field_42823, 30, properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547)
				.method_9629(1.5f, 10.0f).method_9624());
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		var dropsOriginal = super.method_9560(state, builder);
		// An empty inherited list gives a single stack of count 1. A non-empty list is returned
		// untouched, whatever it holds.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
