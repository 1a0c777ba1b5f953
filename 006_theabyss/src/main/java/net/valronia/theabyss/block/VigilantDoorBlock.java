/*
 * Builds a class_2323 subclass with class_8177.field_42823 and the shared wooden property chain,
 * and reports flammability 5. Its item list depends on the state's class_2741.field_12533 value:
 * only one value of that property produces items.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.minecraft.class_2766;
import net.minecraft.class_4970;
import net.minecraft.class_8177;
import net.minecraft.class_8567;
import net.valronia.theabyss.block.hooks.FlammableBlock;

public class VigilantDoorBlock extends class_2323 implements FlammableBlock {

	public VigilantDoorBlock(class_4970.class_2251 properties) {
		super(class_8177.field_42823, properties.method_50013().method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(2f, 3f).method_9624());
	}

	@Override
	public int getFlammability(class_2680 state, class_1922 world, class_2338 pos, class_2350 face) {
		// Returns 5 whatever the state, position or face.
		return 5;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		// Any field_12533 value other than class_2756.field_12607 returns an empty list without
		// calling the superclass. A state with field_12607 goes through the superclass, and an
		// empty result there falls back to one class_1799(this, 1).
		if (state.method_11654(class_2741.field_12533) != class_2756.field_12607) {
			return Collections.emptyList();
		} else {
			List<class_1799> dropsOriginal = super.method_9560(state, builder);
			return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
		}
	}

}
