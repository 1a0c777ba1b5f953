/*
 * Tints the screen from the player's Infected value, replacing it with a pulsing strength while
 * OvergrowthClient reports active, and hands the result to blitFullScreenFaded.
 */
package net.valronia.theabyss.client.screens;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.valronia.theabyss.client.fx.OvergrowthClient;
import net.valronia.theabyss.network.TheabyssModVariables;

/** The transformation screen tint, driven by the player's {@code Infected}. */
public final class TransformationOverlay {
	private static final class_2960 TEXTURE =
			class_2960.method_60655("theabyss", "textures/screens/transformation.png");

	private TransformationOverlay() {}

	public static void render(class_332 graphics, class_746 player) {
		double strength = TheabyssModVariables.getPlayerVariables(player).Infected;
		// While the Overgrowth is active the tint is held high and pulses.
		if (OvergrowthClient.active())
			strength = 0.78 + 0.22 * OvergrowthClient.pulse();
		TheabyssModGuiLayers.blitFullScreenFaded(graphics, TEXTURE, strength);
	}
}
