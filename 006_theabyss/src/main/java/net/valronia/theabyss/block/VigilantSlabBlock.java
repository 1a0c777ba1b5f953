/*
 * Builds a class_2482 subclass with the wooden property chain plus method_9624(), and reports
 * flammability 5. When the superclass returns no items, the fallback count depends on the state's
 * class_2482.field_11501 value.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2482;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_2771;
import net.minecraft.class_4970;
import net.minecraft.class_8567;
import net.valronia.theabyss.block.hooks.FlammableBlock;

public class VigilantSlabBlock extends class_2482 implements FlammableBlock {

	public VigilantSlabBlock(class_4970.class_2251 properties) {
		// Same chain as the planks, with method_9624() appended.
		super(properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(2f, 3f).method_9624());
	}

	@Override
	public int getFlammability(class_2680 state, class_1922 world, class_2338 pos, class_2350 face) {
		// Returns 5 for every state, position and face.
		return 5;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// The count is 2 when field_11501 equals class_2771.field_12682 and 1 for any other value.
		// For example, an empty superclass list for a field_12682 state yields one
		// class_1799(this, 2).
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, state.method_11654(class_2482.field_11501) == class_2771.field_12682 ? 2 : 1));
	}

}
