/*
 * A trapdoor built on class_8177.field_42821 with the constructor's settings. It overrides
 * method_9505 to 0 and drops one of itself when inherited drops are empty.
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
import net.minecraft.class_4970;
import net.minecraft.class_8177;
import net.minecraft.class_8567;

public class SlimedTrapDoorBlock extends class_2533 {
	public SlimedTrapDoorBlock(class_4970.class_2251 properties) {
		super(class_8177.field_42821, properties.method_50013().method_9626(class_2498.field_11547).method_9629(1f, 10f).method_9624());
	}

	@Override
	protected int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
		// Returns 0 regardless of state or position.
		return 0;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		var dropsOriginal = super.method_9560(state, builder);
		// Non-empty inherited drops are kept. An empty list becomes a single stack of this block.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
