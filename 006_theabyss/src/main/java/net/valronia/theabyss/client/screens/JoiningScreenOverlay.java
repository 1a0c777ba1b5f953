/*
 * Listens for screen renders, and on a world-loading screen with no client player yet, blacks out
 * the screen and writes the joining label if TheAbyssScreenHandlerEvents allows it.
 */
package net.valronia.theabyss.client.screens;

import net.minecraft.class_310;
import net.minecraft.class_746;
import net.valronia.theabyss.events.TheAbyssScreenHandlerEvents;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ScreenEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * The "Entering the Abyss" level-loading overlay shown while the player joins a
 * world, drawn over vanilla's loading screens before a player exists.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class JoiningScreenOverlay {
	private JoiningScreenOverlay() {}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onScreenRender(ScreenEvent.Render.Post event) {
		class_746 entity = class_310.method_1551().field_1724;
		// This requires a null player, the opposite of TheAbyssScreenOverlay's check on the same
		// screens, so at most one of the two paints in a frame, and the handler is called with
		// null.
		if (TheAbyssScreenOverlay.levelLoading(event.getScreen())
				&& entity == null && TheAbyssScreenHandlerEvents.execute(null)) {
			TheAbyssScreenOverlay.drawEnteringScreen(event.getGuiGraphics(), event.getScreen().field_22789, event.getScreen().field_22790,
					"gui.theabyss.joining_screen.label_entering_the_abyss");
		}
	}
}
