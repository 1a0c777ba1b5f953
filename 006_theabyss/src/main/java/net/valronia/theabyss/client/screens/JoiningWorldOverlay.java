/*
 * Draws the Entering the Abyss cover over class_435 screens once a client player exists and
 * TheAbyssScreenHandlerEvents accepts that player. It reuses TheAbyssScreenOverlay's black fill
 * and label layout with its own translation key.
 */
package net.valronia.theabyss.client.screens;

import net.minecraft.class_310;
import net.minecraft.class_435;
import net.minecraft.class_746;
import net.valronia.theabyss.events.TheAbyssScreenHandlerEvents;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ScreenEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;

@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class JoiningWorldOverlay {
	private JoiningWorldOverlay() {}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onScreenRender(ScreenEvent.Render.Post event) {
		class_746 entity = class_310.method_1551().field_1724;
		// The screen test is one instanceof check on class_435 instead of levelLoading, and
		// because the player must be present, the player itself is passed to the handler.
		if (event.getScreen() instanceof class_435 && entity != null && TheAbyssScreenHandlerEvents.execute(entity)) {
			TheAbyssScreenOverlay.drawEnteringScreen(event.getGuiGraphics(), event.getScreen().field_22789, event.getScreen().field_22790,
					"gui.theabyss.joining_world.label_entering_the_abyss");
		}
	}
}
