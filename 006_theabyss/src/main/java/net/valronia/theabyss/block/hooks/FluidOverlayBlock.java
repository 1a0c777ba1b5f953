/*
 * Declares a one-method hook that receives the fluid state being drawn, so a block can decide its
 * overlay based on which fluid touches it.
 */
package net.valronia.theabyss.block.hooks;

import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3610;

public interface FluidOverlayBlock {
	/**
	 * Whether a block should have a fluid overlay rendered on its surface texture.
	 */
	boolean shouldDisplayFluidOverlay(class_2680 blockState, class_1920 level, class_2338 pos, class_3610 fluidState);
}
