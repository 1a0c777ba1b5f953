/*
 * Swaps the camera entity to the local player for GUI rendering through a static field that holds
 * the displaced entity between events. The swap runs at highest priority so it is in place before
 * other GUI handlers draw. Both restore paths clear the field, so a skipped post event cannot
 * carry the swap past the start of the next frame.
 */
package net.valronia.theabyss.possession.client;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.valronia.theabyss.mixin.client.MinecraftCameraEntityAccessor;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.RenderFrameEvent;
import net.valronia.theabyss.platform.client.event.RenderGuiEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.possession.PossessionData;

/**
 * While possessing or in a camera flight, puts the player back as camera
 * entity for the duration of GUI rendering, so the HUD is drawn for the
 * player. The previous camera entity is restored after the GUI or at the next
 * frame, whichever comes first.
 */
@EventBusSubscriber(value = Dist.CLIENT, modid = "theabyss")
public final class PossessionHud {
	/** The camera entity held aside, or null while nothing is swapped. */
	private static class_1297 swappedOut;

	private PossessionHud() {
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onGuiPre(RenderGuiEvent.Pre event) {
		class_310 minecraft = class_310.method_1551();
		class_1297 camera = minecraft.method_1560();
		// Nothing is swapped when there is no player or camera, or when the camera is already the
		// player.
		if (minecraft.field_1724 == null || camera == null || camera == minecraft.field_1724)
			return;
		if (PossessionData.of(minecraft.field_1724).active() || PossessionCameraFlight.flying()) {
			swappedOut = camera;
			((MinecraftCameraEntityAccessor) minecraft).theabyss$setCameraEntity(minecraft.field_1724);
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onGuiPost(RenderGuiEvent.Post event) {
		// Lowest priority puts the camera back only after every other GUI post handler has drawn.
		restore();
	}

	/** Restores the camera entity in case the GUI post event did not. */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onRenderFrame(RenderFrameEvent.Pre event) {
		restore();
	}

	private static void restore() {
		if (swappedOut == null)
			return;
		class_310 minecraft = class_310.method_1551();
		// Only undo our own swap: leave the camera alone if something else replaced the player since.
		if (minecraft.method_1560() == minecraft.field_1724)
			((MinecraftCameraEntityAccessor) minecraft).theabyss$setCameraEntity(swappedOut);
		// The field is cleared even when the camera was not restored, so a stale entity is never
		// put back on a later frame.
		swappedOut = null;
	}
}
