/*
 * Defines a burnable, non-opaque trapdoor with hardness 1 and resistance 10 that uses the given
 * block set type, never blocks light, and drops one trapdoor item when its loot table is empty.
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

public class RenaTrapDoorBlock extends class_2533 {
	public RenaTrapDoorBlock(class_4970.class_2251 properties) {
		super(class_8177.field_42823, properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_22152).method_9629(1f, 10f).method_22488().method_26236((state, reader, pos) -> false).method_9624());
	}

	@Override
	protected int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
		// The value ignores the state, so light passes whether the trapdoor is open or closed.
		return 0;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// Only an empty loot result triggers the one-item fallback.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
