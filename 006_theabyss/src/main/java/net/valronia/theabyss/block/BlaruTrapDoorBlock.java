/*
 * Declares a class_2533 subclass that uses class_8177.field_42823 and applies fixed settings in
 * the constructor. It returns 0 from method_9505 and falls back to one stack of itself when the
 * inherited loot comes back empty.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2533;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_4970;
import net.minecraft.class_8177;
import net.minecraft.class_8567;

public class BlaruTrapDoorBlock extends class_2533 {
	public BlaruTrapDoorBlock(class_4970.class_2251 properties) {

		// method_9629 receives 1 and 10 here, while the slab and stairs variants pass 2 as the
		// first value.
		super(class_8177.field_42823,
				properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(1f, 10.0f)

						.method_22488().method_26236((bs, br, bp) -> false).method_9624());
	}

	@Override
	protected int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
		// Returns 0 for every state.
		return 0;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// Non-empty inherited drops win; otherwise the result is one item of this block.
		return (!dropsOriginal.isEmpty()) ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
