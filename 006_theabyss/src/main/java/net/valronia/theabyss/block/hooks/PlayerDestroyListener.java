/*
 * Declares a callback that receives the broken state, level, position, player, whether the block
 * will be harvested, and a fluid state.
 */
package net.valronia.theabyss.block.hooks;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3610;

public interface PlayerDestroyListener {
	/**
	 * Called when a player finishes breaking a block.
	 */
	void afterDestroyedByPlayer(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, boolean willHarvest, class_3610 fluid);
}
