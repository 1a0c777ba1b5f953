/*
 * Configures a class_2356 subtype with class_1294.field_5922 and 0, plus a fixed set of
 * properties. It reports constant fire values through the FlammableBlock and FireSpreadingBlock
 * hooks, whatever the state, world, position or face.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_1294;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2356;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.valronia.theabyss.block.hooks.FireSpreadingBlock;
import net.valronia.theabyss.block.hooks.FlammableBlock;

public class SralaShroomBlock extends class_2356 implements FlammableBlock, FireSpreadingBlock {
	public SralaShroomBlock(class_4970.class_2251 properties) {
		// Both predicates return true for every input, and method_9631 gives 10 for every state.
		super(class_1294.field_5922, 0, properties.method_31710(class_3620.field_16004).method_9626(class_2498.field_11535).method_9618().method_26247((bs, br, bp) -> true).method_26249((bs, br, bp) -> true)
				.method_9631(s -> 10).method_9634().method_51371().method_49229(class_4970.class_2250.field_10657).method_50012(class_3619.field_15971));
	}

	@Override
	public int getFlammability(class_2680 state, class_1922 world, class_2338 pos, class_2350 face) {
		// Always 100, with every argument ignored.
		return 100;
	}

	@Override
	public int getFireSpreadSpeed(class_2680 state, class_1922 world, class_2338 pos, class_2350 face) {
		// Always 60, with every argument ignored.
		return 60;
	}
}
