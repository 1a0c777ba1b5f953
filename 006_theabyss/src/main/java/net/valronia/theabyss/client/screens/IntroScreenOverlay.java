/*
 * HUD-layer counterpart of FrostWorldScreenOverlay: while IntroScreenHandlerEvents accepts the
 * player, it covers the in-game GUI with the loading colour and label instead of covering a
 * loading screen.
 */
package net.valronia.theabyss.client.screens;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.valronia.theabyss.compat.GuiGraphicsCompat;
import net.valronia.theabyss.events.IntroScreenHandlerEvents;

/** Intro loading screen. Fills the whole GUI area. */
public final class IntroScreenOverlay {
	private IntroScreenOverlay() {}

	public static void render(class_332 graphics, class_746 player) {
		if (IntroScreenHandlerEvents.execute(player)) {
			// The size comes from the graphics context because there is no screen here; at 320x240
			// the label sits at (133, 107).
			int w = graphics.method_51421();
			int h = graphics.method_51443();
			graphics.method_25294(0, 0, w, h, TheAbyssScreenOverlay.LOADING_COLOUR);
			GuiGraphicsCompat.text(graphics, class_310.method_1551().field_1772,
					class_2561.method_43471("gui.theabyss.intro_screen.label_loading"), w / 2 - 27, h / 2 - 13, -16711732, false);
		}
	}
}
