/*
 * Draws the freeze texture across the screen at a strength taken from the player's Freeze
 * variable, and leaves the clamping and the skip at zero to
 * TheabyssModGuiLayers.blitFullScreenFaded.
 */
package net.valronia.theabyss.client.screens;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.valronia.theabyss.network.TheabyssModVariables;

/**
 * The freeze vignette, drawn from the player's {@code Freeze} value. A value of
 * zero or less draws nothing.
 */
public final class FrozenOverlay {
	private static final class_2960 TEXTURE =
			class_2960.method_60655("theabyss", "textures/screens/frozen.png");

	private FrozenOverlay() {}

	public static void render(class_332 graphics, class_746 player) {
		// A Freeze of 0.5 draws at half alpha and half brightness, while 2.0 is clamped to full
		// strength.
		TheabyssModGuiLayers.blitFullScreenFaded(graphics, TEXTURE, TheabyssModVariables.getPlayerVariables(player).Freeze);
	}
}
