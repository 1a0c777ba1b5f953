/*
 * Holds the shared parts of the loading covers: the screen test, the fill colours and the black
 * fill-plus-label painter. It uses them itself to cover world-loading screens once a client player
 * exists and TheAbyssScreenHandlerEvents accepts it. The other handlers in this package call
 * levelLoading and drawEnteringScreen with their own conditions and keys.
 */
package net.valronia.theabyss.client.screens;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3928;
import net.minecraft.class_434;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.valronia.theabyss.compat.GuiGraphicsCompat;
import net.valronia.theabyss.events.TheAbyssScreenHandlerEvents;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ScreenEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;

@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class TheAbyssScreenOverlay {
	/**
	 * Package-private so that FrostWorldScreenOverlay and IntroScreenOverlay fill with the same
	 * value.
	 */
	static final int LOADING_COLOUR = -15983070;
	static final int BLACK_COLOUR = -16777216;

	private TheAbyssScreenOverlay() {}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onScreenRender(ScreenEvent.Render.Post event) {
		class_746 entity = class_310.method_1551().field_1724;
		if (levelLoading(event.getScreen()) && entity != null && TheAbyssScreenHandlerEvents.execute(entity)) {
			drawEnteringScreen(event.getGuiGraphics(), event.getScreen().field_22789, event.getScreen().field_22790,
					"gui.theabyss.the_abyss_screen.label_entering_the_abyss");
		}
	}

	/** Whether the screen is one of the two world-loading screens the overlays cover. */
	static boolean levelLoading(class_437 screen) {
		return screen instanceof class_3928 || screen instanceof class_434;
	}

	/**
	 * Fills from the origin to (w, h), then places the label 52 left of and 13 above the centre;
	 * at 320x240 that is (108, 107).
	 */
	static void drawEnteringScreen(class_332 graphics, int w, int h, String labelKey) {
		graphics.method_25294(0, 0, w, h, BLACK_COLOUR);
		GuiGraphicsCompat.text(graphics, class_310.method_1551().field_1772,
				class_2561.method_43471(labelKey), w / 2 - 52, h / 2 - 13, -16711732, false);
	}
}
