/*
 * Decides whether a soil supports a plant by asking the soil block itself when it implements
 * PlantSoilBlock. Any other soil gets DEFAULT, so the caller's own rule applies. decide turns that
 * three-way answer into a boolean.
 */
package net.valronia.theabyss.fabric.blocks;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.valronia.theabyss.block.AbyssFarmlandBlock;
import net.valronia.theabyss.block.hooks.PlantSoilBlock;
import net.valronia.theabyss.compat.TriState;

/**
 * Plant-sustain decisions on Fabric: the soil block is asked directly.
 */
public final class FabricSoil {

	private FabricSoil() {
	}

	public static TriState decision(class_2680 state, class_1922 level, class_2338 pos, class_2350 facing, class_2680 plant) {
		if (state.method_26204() instanceof PlantSoilBlock soil) {
			return soil.sustainsPlant(state, level, pos, facing, plant);
		}
		return TriState.DEFAULT;
	}

	public static TriState below(class_1922 level, class_2338 pos, class_2680 plant) {
		// Looks up the state directly beneath pos and asks it with facing class_2350.field_11036.
		class_2338 below = pos.method_10074();
		return decision(level.method_8320(below), level, below, class_2350.field_11036, plant);
	}

	/** Resolves a decision, using the fallback when it is DEFAULT. */
	public static boolean decide(TriState decision, boolean defaultAnswer) {
		// decide(DEFAULT, true) gives true, decide(FALSE, true) gives false, and decide(TRUE,
		// false) gives true.
		return decision == TriState.DEFAULT ? defaultAnswer : decision == TriState.TRUE;
	}

	public static boolean isAbyssFarmland(class_2680 state) {
		return state.method_26204() instanceof AbyssFarmlandBlock;
	}
}
