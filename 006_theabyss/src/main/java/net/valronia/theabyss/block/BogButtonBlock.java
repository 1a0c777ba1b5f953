/*
 * Declares a class_2269 subclass that passes class_8177.field_42823 and 30 to its superclass and
 * fixes its settings with method_9629(1.5f, 10.0f). It returns one stack of itself whenever the
 * inherited drops are empty.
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

public class BogButtonBlock extends class_2269 {
	public BogButtonBlock(class_4970.class_2251 properties) {

		super(class_8177.field_42823, 30,
				properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(1.5f, 10.0f)

						.method_9624());
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// A non-empty inherited list is returned as is, with no extra item added.
		return (!dropsOriginal.isEmpty()) ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
