/*
 * Paints a full-screen loading cover over the world-loading screens after they render, whenever
 * IntroScreenHandlerEvents accepts the local player. It takes the screen test and fill colour from
 * TheAbyssScreenOverlay, and IntroScreenOverlay draws the same label layout on the HUD.
 */
package net.valronia.theabyss.client.screens;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.valronia.theabyss.compat.GuiGraphicsCompat;
import net.valronia.theabyss.events.IntroScreenHandlerEvents;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ScreenEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class FrostWorldScreenOverlay {
	private FrostWorldScreenOverlay() {}

	@SubscribeEvent
	public static void onScreenRender(ScreenEvent.Render.Post event) {
		// Read fresh each frame; it is null until the client player exists, and the null check
		// runs before the handler is called.
		class_746 entity = class_310.method_1551().field_1724;
		// Covers the world-loading screen while the intro handler applies to the player.
		if (TheAbyssScreenOverlay.levelLoading(event.getScreen())
				&& entity != null && IntroScreenHandlerEvents.execute(entity)) {
			class_332 guiGraphics = event.getGuiGraphics();
			// The fill uses the screen's own width and height; at 320x240 the label starts at
			// (133, 107), a little left of and above the centre.
			int w = event.getScreen().field_22789;
			int h = event.getScreen().field_22790;
			guiGraphics.method_25294(0, 0, w, h, TheAbyssScreenOverlay.LOADING_COLOUR);
			GuiGraphicsCompat.text(guiGraphics, class_310.method_1551().field_1772,
					class_2561.method_43471("gui.theabyss.frost_world_screen.label_loading"), w / 2 - 27, h / 2 - 13, -16711732, false);
		}
	}
}
