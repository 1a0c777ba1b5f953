/*
 * Declares a plain class_2248 block whose constructor fixes its settings with method_9629(2f,
 * 10.0f). Its drop override returns one stack of the block only when the inherited loot result is
 * empty.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public class BogPlanksBlock extends class_2248 {
	public BogPlanksBlock(class_4970.class_2251 properties) {

		super(properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(2f, 10.0f)

		);
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// Non-empty inherited drops are returned unchanged.
		return (!dropsOriginal.isEmpty()) ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
