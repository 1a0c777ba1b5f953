/*
 * Stretches the ghost-vision texture over the whole GUI whenever ApplyGhostOverlayEvents accepts
 * the player, with no fading.
 */
package net.valronia.theabyss.client.screens;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.valronia.theabyss.events.ApplyGhostOverlayEvents;

/** Full-screen ghost-vision texture, drawn while the ghost overlay applies to the player. */
public final class GhostOverlayOverlay {
	private static final class_2960 TEXTURE =
			class_2960.method_60655("theabyss", "textures/screens/ghost_vision.png");

	private GhostOverlayOverlay() {}

	public static void render(class_332 graphics, class_746 player) {
		// The handler is checked every frame, so the texture appears or vanishes as soon as its
		// answer changes.
		if (ApplyGhostOverlayEvents.execute(player))
			TheabyssModGuiLayers.blitFullScreen(graphics, TEXTURE, -1);
	}
}
