/*
 * Defines a burnable, non-opaque slab with hardness 2 and resistance 10 that lets light pass. When
 * its loot table is empty, it drops as many slab items as the block holds.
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

public class RenaSlabBlock extends class_2482 {
	public RenaSlabBlock(class_4970.class_2251 properties) {
		super(properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_22152).method_9629(2f, 10f).method_22488().method_26236((state, reader, pos) -> false).method_9624());
	}

	@Override
	protected int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
		// Opacity 0 lets light pass even through a double slab.
		return 0;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// The fallback count follows the slab type: the double type drops 2, while a top or bottom
		// slab drops 1, matching the number of slabs placed.
		return !dropsOriginal.isEmpty() ? dropsOriginal
				: Collections.singletonList(
						new class_1799(this, state.method_11654(field_11501) == class_2771.field_12682 ? 2 : 1));
	}
}
