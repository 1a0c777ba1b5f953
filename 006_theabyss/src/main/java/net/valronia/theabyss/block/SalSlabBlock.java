/*
 * Declares a class_2482 subclass with fixed settings and a constant 0 from method_9505. Its drop
 * fallback is sized by the state's field_11501 property.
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

public class SalSlabBlock extends class_2482 {
	public SalSlabBlock(class_4970.class_2251 properties) {

		super(properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(2f, 10.0f)

				.method_9624());
	}

	@Override
	protected int method_9505(class_2680 state, class_1922 worldIn, class_2338 pos) {
		// The same value for every state, world and position.
		return 0;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// Used only when the inherited list is empty: a field_11501 of class_2771.field_12682
		// gives a stack of 2, and any other value gives a stack of 1.
		return (!dropsOriginal.isEmpty()) ? dropsOriginal : Collections
				.singletonList(new class_1799(this, (state.method_11654(class_2482.field_11501) == class_2771.field_12682) ? 2 : 1));
	}
}
