/*
 * Declares a class_2323 subclass with fixed settings. Its drop override lets only states whose
 * field_12533 property is field_12607 yield items, with a one-stack fallback for those states.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2323;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.minecraft.class_2766;
import net.minecraft.class_4970;
import net.minecraft.class_8177;
import net.minecraft.class_8567;

public class SalDoorBlock extends class_2323 {
	public SalDoorBlock(class_4970.class_2251 properties) {

		super(class_8177.field_42823,
				properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(3f, 10.0f)

						.method_22488().method_26236((bs, br, bp) -> false).method_9624());
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		// Every other field_12533 value returns an empty list before the superclass is asked, so
		// no fallback stack is added either and only one of the states ever drops.
		if (!(state.method_11654(class_2741.field_12533) == class_2756.field_12607))
			return Collections.emptyList();
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		return (!dropsOriginal.isEmpty()) ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
