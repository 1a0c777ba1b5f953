/*
 * Declares a plain class_2248 block whose settings include a method_9631 lambda that returns 15
 * for every state and two predicates that always return true. It falls back to a single stack of
 * itself when its inherited drops are empty.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public class BlueShroomlightBlock extends class_2248 {
	public BlueShroomlightBlock(class_4970.class_2251 properties) {

		super(properties.method_9626(class_2498.field_22139).method_9629(0.25f, 10.0f).method_9631(s -> 15)
				.method_26247((bs, br, bp) -> true).method_26249((bs, br, bp) -> true));
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// Only an empty list is replaced.
		return (!dropsOriginal.isEmpty()) ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
