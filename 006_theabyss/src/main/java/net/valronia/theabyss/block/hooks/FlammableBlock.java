/*
 * Declares a one-method hook that returns an int flammability for a block state at a position, so
 * the value can differ per face.
 */
package net.valronia.theabyss.block.hooks;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

public interface FlammableBlock {
	/**
	 * Checks the given block for a flammability value.
	 */
	int getFlammability(class_2680 blockState, class_1922 level, class_2338 pos, class_2350 face);
}
