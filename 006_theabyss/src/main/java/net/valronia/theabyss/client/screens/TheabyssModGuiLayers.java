/*
 * Subscribes to GUI-layer registration and anchors each mod layer to a vanilla layer. Player-bound
 * overlays go through whenHudShown, the somnium bar has its own guard, and other features register
 * their render methods directly. It also holds the full-screen blit helpers the overlay classes
 * call, which wrap a stretched texture in depth-state changes and turn an effect strength into a
 * faded colour.
 */
package net.valronia.theabyss.client.screens;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_746;
import net.valronia.theabyss.client.dialogue.DialogueClient;
import net.valronia.theabyss.client.fx.EagleBossCompass;
import net.valronia.theabyss.client.fx.NightGraceClient;
import net.valronia.theabyss.client.fx.ParryCue;
import net.valronia.theabyss.client.fx.SpellWheelClient;
import net.valronia.theabyss.client.fx.spell.RewindCamera;
import net.valronia.theabyss.client.lore.ChronicleSubtitles;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.compat.GuiGraphicsCompat;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.RegisterGuiLayersEvent;
import net.valronia.theabyss.platform.client.gui.GuiLayer;
import net.valronia.theabyss.platform.client.gui.VanillaGuiLayers;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.possession.client.PossessionClient;

/**
 * Registers every HUD and screen-overlay layer the mod adds, in the order they draw.
 *
 * <p>The full-screen overlays and the somnium bar check the vanilla HUD-hidden flag
 * here before drawing; the remaining layers are registered as they are.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class TheabyssModGuiLayers {
	private TheabyssModGuiLayers() {}

	@SubscribeEvent
	public static void registerGuiLayers(RegisterGuiLayersEvent event) {
		// Full-screen overlays, below vanilla's camera overlays.
		event.registerBelow(VanillaGuiLayers.CAMERA_OVERLAYS, id("ghost_overlay"), whenHudShown(GhostOverlayOverlay::render));
		event.registerBelow(VanillaGuiLayers.CAMERA_OVERLAYS, id("intro_screen"), whenHudShown(IntroScreenOverlay::render));
		event.registerBelow(VanillaGuiLayers.CAMERA_OVERLAYS, id("node"), whenHudShown(NodeOverlay::render));
		event.registerBelow(VanillaGuiLayers.CAMERA_OVERLAYS, id("frozen"), whenHudShown(FrozenOverlay::render));
		event.registerBelow(VanillaGuiLayers.CAMERA_OVERLAYS, id("transformation"), whenHudShown(TransformationOverlay::render));

		// HUD elements: the somnium bar (hidden for spectators) and the possession host health.
		event.registerBelow(VanillaGuiLayers.AIR_LEVEL, id("somnium_bar"), (graphics, deltaTracker) -> {
			class_746 player = class_310.method_1551().field_1724;
			if (player != null && !hudHidden() && !player.method_7325())
				SomniumBarOverlay.render(graphics, player);
		});
		// No player or HUD-hidden gate is applied to this or to the crosshair layers below; their
		// render methods receive the raw graphics and delta tracker.
		event.registerAbove(VanillaGuiLayers.VEHICLE_HEALTH, id("possession_host_health"), PossessionClient::renderHostHealth);

		// Indicators above the crosshair.
		event.registerAbove(VanillaGuiLayers.CROSSHAIR, id("parry_cue"), ParryCue::render);
		event.registerAbove(VanillaGuiLayers.CROSSHAIR, id("night_sense"), NightGraceClient::render);
		event.registerAbove(VanillaGuiLayers.CROSSHAIR, id("eagle_boss_compass"), EagleBossCompass::render);

		// Spell wheel, rewind tunnel, subtitles and dialogue, also above the crosshair.
		event.registerAbove(VanillaGuiLayers.CROSSHAIR, id("spell_wheel"), SpellWheelClient::render);
		event.registerAbove(VanillaGuiLayers.CROSSHAIR, id("rewind_tunnel"), RewindCamera::renderTunnel);
		event.registerAbove(VanillaGuiLayers.CROSSHAIR, id("chronicle_subtitles"), ChronicleSubtitles::render);
		event.registerAbove(VanillaGuiLayers.CROSSHAIR, id("dialogue"), DialogueClient::render);
	}

	/** Vanilla's F1 hide-gui flag. */
	static boolean hudHidden() {
		return class_310.method_1551().field_1690.field_1842;
	}

	/** Wraps a player-bound overlay with the player guard and the HUD-hidden gate. */
	private static GuiLayer whenHudShown(PlayerOverlay overlay) {
		// The layer is built once at registration, but the player is looked up every frame, so a
		// player who exists only later is still picked up.
		return (graphics, deltaTracker) -> {
			class_310 minecraft = class_310.method_1551();
			if (minecraft.field_1724 != null && !hudHidden())
				overlay.render(graphics, minecraft.field_1724);
		};
	}

	private static class_2960 id(String path) {
		return class_2960.method_60655("theabyss", path);
	}

	/** Blits a texture over the whole GUI area with depth testing and depth writes off. */
	static void blitFullScreen(class_332 graphics, class_2960 texture, int color) {
		// Passing the GUI width and height as both the drawn size and the texture size stretches
		// the whole image once across the screen, whatever its pixel size.
		int w = graphics.method_51421();
		int h = graphics.method_51443();
		// Depth test and depth writes are off for the quad, then both are turned back on
		// unconditionally, so later layers draw with depth enabled.
		RenderSystem.disableDepthTest();
		RenderSystem.depthMask(false);
		GuiGraphicsCompat.blit(graphics, texture, 0, 0, 0.0F, 0.0F, w, h, w, h, color);
		RenderSystem.depthMask(true);
		RenderSystem.enableDepthTest();
	}

	/**
	 * A full-screen texture whose colour and alpha are scaled by a strength clamped
	 * to 0..1, so it fades in as the effect builds. Nothing is drawn at zero.
	 */
	static void blitFullScreenFaded(class_332 graphics, class_2960 texture, double strength) {
		// Strength 0.4 gives s = 0.4 and a colour with every channel at 0.4, which dims and fades
		// the texture together; 1.7 clamps to 1, and zero or a negative value skips the draw.
		float s = class_3532.method_15363((float) strength, 0.0F, 1.0F);
		if (s > 0)
			blitFullScreen(graphics, texture, ARGB.colorFromFloat(s, s, s, s));
	}

	/** An overlay that paints for the local player. */
	@FunctionalInterface
	interface PlayerOverlay {
		void render(class_332 graphics, class_746 player);
	}
}
