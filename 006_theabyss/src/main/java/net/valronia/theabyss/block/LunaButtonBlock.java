/*
 * Defines a burnable button that stays pressed for 30 ticks, with hardness 1.5 and blast
 * resistance 10, and that drops itself whenever its loot table produces nothing.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2269;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_4970;
import net.minecraft.class_8177;
import net.minecraft.class_8567;

public class LunaButtonBlock extends class_2269 {
	public LunaButtonBlock(class_4970.class_2251 properties) {
		super(class_8177.field_42823, 30, properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_22152).method_9629(1.5f, 10f).method_9624());
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// The fallback drop is exactly one button item, and it is used only when the loot result
		// is empty.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
