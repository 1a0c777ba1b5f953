/*
 * Declares a one-method hook that blocks implement to say whether they act as a ladder, so the
 * answer can differ per entity and position.
 */
package net.valronia.theabyss.block.hooks;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4538;

public interface ClimbableBlock {
	/**
	 * Checks if this block acts as a ladder for the given entity.
	 */
	boolean isLadder(class_2680 blockState, class_4538 level, class_2338 pos, class_1309 entity);
}
