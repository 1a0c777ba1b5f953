/*
 * Declares a hook for soil blocks: given the soil state, its position, the face the plant sits on
 * and the plant's state, it returns a TriState instead of a boolean.
 */
package net.valronia.theabyss.block.hooks;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.valronia.theabyss.compat.TriState;

public interface PlantSoilBlock {
	/**
	 * Validates if a plant may survive on top of this block.
	 */
	TriState sustainsPlant(class_2680 blockState, class_1922 level, class_2338 soilPosition, class_2350 facing, class_2680 plant);
}
