/*
 * A slab that requires a tool, with hardness 2, resistance 10 and the frozen sound. Its fallback
 * drop counts two items for a double slab and one otherwise.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2482;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_2771;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public class FrozenSlabBlock extends class_2482 {
	public FrozenSlabBlock(class_4970.class_2251 properties) {
		super(properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(2, 10).method_9624());
	}

	/**
	 * Returns 0 for every state and position, whatever the parent would compute.
	 */
	protected int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
		return 0;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// Reads the slab type from field_11501. When the loot table is empty, a field_12682 slab,
		// which holds two halves, gives 2 items; top and bottom slabs give 1.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, state.method_11654(field_11501) == class_2771.field_12682 ? 2 : 1));
	}
}
