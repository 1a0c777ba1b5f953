/*
 * A button with the wood sound, hardness 1.5, resistance 10 and a tool requirement. Its
 * drops come from the loot table, falling back to a single button.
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

public class BlaruButtonBlock extends class_2269 {
	public BlaruButtonBlock(class_4970.class_2251 properties) {
		// The 30 passed next to the block set type is the press length in ticks that the button
		// base class uses.
		super(class_8177.field_42823, 30, properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(1.5f, 10).method_9624());
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// The explicit count of 1 yields one button when the loot table returns nothing.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}
}
