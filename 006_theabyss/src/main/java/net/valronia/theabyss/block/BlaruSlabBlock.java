/*
 * Declares a class_2482 subclass with fixed settings and a method_9505 that returns 0 for every
 * state. Its drop fallback is sized by the state's field_11501 property.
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

public class BlaruSlabBlock extends class_2482 {
	public BlaruSlabBlock(class_4970.class_2251 properties) {

		super(properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(2f, 10.0f)

				.method_22488().method_26236((bs, br, bp) -> false).method_9624());
	}

	@Override
	protected int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
		// Constant 0, independent of state, world and position.
		return 0;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// Used only when the inherited drops are empty: the count is 2 when field_11501 equals
		// class_2771.field_12682 and 1 for any other value, so a field_12682 state with no loot
		// yields one stack of 2.
		return (!dropsOriginal.isEmpty()) ? dropsOriginal : Collections
				.singletonList(new class_1799(this, (state.method_11654(class_2482.field_11501) == class_2771.field_12682) ? 2 : 1));
	}
}
