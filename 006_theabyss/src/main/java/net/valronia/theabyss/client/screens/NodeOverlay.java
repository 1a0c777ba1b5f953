/*
 * Stretches the node texture over the whole GUI while NodeOverlayEvents accepts the player; with
 * no fade, it is either fully drawn or absent.
 */
package net.valronia.theabyss.client.screens;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.valronia.theabyss.events.NodeOverlayEvents;

/** Full-screen node texture, drawn while the node overlay applies to the player. */
public final class NodeOverlay {
	private static final class_2960 TEXTURE =
			class_2960.method_60655("theabyss", "textures/screens/node_gui_applied.png");

	private NodeOverlay() {}

	public static void render(class_332 graphics, class_746 player) {
		// This runs each frame from the layer registered in TheabyssModGuiLayers, which has
		// already made sure the player is non-null and the HUD is shown.
		if (NodeOverlayEvents.execute(player))
			TheabyssModGuiLayers.blitFullScreen(graphics, TEXTURE, -1);
	}
}
