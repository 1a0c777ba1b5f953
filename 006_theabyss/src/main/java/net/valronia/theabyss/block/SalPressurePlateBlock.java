/*
 * Declares a class_2440 subclass tied to class_8177.field_42823, with settings fixed in the
 * constructor, including method_9629(1f, 10.0f). Its drop override supplies one stack of itself
 * when the inherited list is empty.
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

public class SalPressurePlateBlock extends class_2440 {
	public SalPressurePlateBlock(class_4970.class_2251 properties) {

		super(class_8177.field_42823,
				properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(1f, 10.0f)

						.method_9624().method_51369());
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// The count is fixed at 1, and the fallback never adds to a non-empty result.
		return (!dropsOriginal.isEmpty()) ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
