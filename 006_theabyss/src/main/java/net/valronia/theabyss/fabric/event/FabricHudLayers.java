/*
 * Lets extra HUD layers be attached before or after any vanilla HUD layer, and fires the per-layer
 * and whole-GUI render events on Fabric. below() and above() fill the shared BEFORE and AFTER
 * maps, keyed by anchor id. Rendering code then calls vanilla() for each layer it draws, or
 * skipped() and the two hidden blocks for layers it does not draw, so listeners and extra layers
 * run either way. Every event method first asks AbyssEventBus.hasListeners, so with no listener no
 * event object is built and nothing is canceled. Each extra layer moves the pose further along z,
 * keeping later layers above earlier ones.
 */
package net.valronia.theabyss.fabric.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_9779;
import net.valronia.theabyss.platform.client.event.RenderGuiEvent;
import net.valronia.theabyss.platform.client.event.RenderGuiLayerEvent;
import net.valronia.theabyss.platform.client.event.ScreenEvent;
import net.valronia.theabyss.platform.client.gui.GuiLayer;
import net.valronia.theabyss.platform.event.AbyssEventBus;

// Fabric HUD layer dispatch: vanilla layer draws are wrapped with layer events
// and with the extra layers registered around them.
public final class FabricHudLayers {

	private FabricHudLayers() {
	}

	/**
	 * Builds an identifier from the bare path through class_2960.method_60656; every anchor
	 * constant below comes from here.
	 */
	private static class_2960 id(String p) {
		return class_2960.method_60656(p);
	}

	// Vanilla layer identifiers, usable as anchors for above()/below().
	public static final class_2960 CAMERA_OVERLAYS = id("camera_overlays");
	public static final class_2960 CROSSHAIR = id("crosshair");
	public static final class_2960 HOTBAR = id("hotbar");
	public static final class_2960 JUMP_METER = id("jump_meter");
	public static final class_2960 EXPERIENCE_BAR = id("experience_bar");
	public static final class_2960 PLAYER_HEALTH = id("player_health");
	public static final class_2960 ARMOR_LEVEL = id("armor_level");
	public static final class_2960 FOOD_LEVEL = id("food_level");
	public static final class_2960 VEHICLE_HEALTH = id("vehicle_health");
	public static final class_2960 AIR_LEVEL = id("air_level");
	public static final class_2960 SELECTED_ITEM_NAME = id("selected_item_name");
	public static final class_2960 SPECTATOR_TOOLTIP = id("spectator_tooltip");
	public static final class_2960 EXPERIENCE_LEVEL = id("experience_level");
	public static final class_2960 EFFECTS = id("effects");
	public static final class_2960 BOSS_OVERLAY = id("boss_overlay");
	public static final class_2960 SLEEP_OVERLAY = id("sleep_overlay");
	public static final class_2960 DEMO_OVERLAY = id("demo_overlay");
	public static final class_2960 DEBUG_OVERLAY = id("debug_overlay");
	public static final class_2960 SCOREBOARD_SIDEBAR = id("scoreboard_sidebar");
	public static final class_2960 OVERLAY_MESSAGE = id("overlay_message");
	public static final class_2960 TITLE = id("title");
	public static final class_2960 CHAT = id("chat");
	public static final class_2960 TAB_LIST = id("tab_list");
	public static final class_2960 SUBTITLE_OVERLAY = id("subtitle_overlay");
	public static final class_2960 SAVING_INDICATOR = id("saving_indicator");

	// Layers that only fire their events when the HUD is hidden, in two runs.
	private static final class_2960[] HIDDEN_FIRST = {CAMERA_OVERLAYS, CROSSHAIR, HOTBAR, JUMP_METER,
			EXPERIENCE_BAR, PLAYER_HEALTH, ARMOR_LEVEL, FOOD_LEVEL, VEHICLE_HEALTH, AIR_LEVEL, SELECTED_ITEM_NAME,
			SPECTATOR_TOOLTIP, EXPERIENCE_LEVEL, EFFECTS, BOSS_OVERLAY};

	/**
	 * Array order is the order in which hiddenSecondBlock fires these layers, so listeners see the
	 * hidden layers in exactly this sequence.
	 */
	private static final class_2960[] HIDDEN_SECOND = {DEMO_OVERLAY, DEBUG_OVERLAY, SCOREBOARD_SIDEBAR,
			OVERLAY_MESSAGE, TITLE, CHAT, TAB_LIST, SUBTITLE_OVERLAY, SAVING_INDICATOR};

	// An extra HUD layer registered around an anchor layer.
	private record Named(class_2960 id, GuiLayer layer) {
	}

	/**
	 * An anchor with no registrations has no entry, so get() returns null, which renderAll treats
	 * as nothing to draw. Both maps are written only in below() and above(), under the class lock.
	 */
	private static final Map<class_2960, List<Named>> BEFORE = new HashMap<>();
	private static final Map<class_2960, List<Named>> AFTER = new HashMap<>();

	// Z offset applied after each extra layer.
	public static final float Z_SEPARATION = 200.0f;

	// Rendered before the anchor layer, in registration order.
	public static synchronized void below(class_2960 anchor, class_2960 id, GuiLayer layer) {
		// Appends, so registering A and then B below HOTBAR gives [A, B], and A draws first.
		BEFORE.computeIfAbsent(anchor, k -> new ArrayList<>()).add(new Named(id, layer));
	}

	// Rendered after the anchor layer; later registrations render first.
	public static synchronized void above(class_2960 anchor, class_2960 id, GuiLayer layer) {
		// addFirst reverses registration order: registering A and then B above HOTBAR gives [B,
		// A], so B draws right after the hotbar and A draws last, on top.
		AFTER.computeIfAbsent(anchor, k -> new ArrayList<>()).addFirst(new Named(id, layer));
	}

	// Current client delta tracker.
	public static class_9779 delta() {
		// Read from the client singleton on every call rather than cached.
		return class_310.method_1551().method_60646();
	}

	// Wraps one vanilla layer draw {@code draw}: BEFORE layers, then the draw
	// with its layer events unless a listener cancels Pre, then AFTER layers.
	public static void vanilla(class_2960 layer, class_332 graphics, class_9779 deltaTracker, Runnable draw) {
		// BEFORE layers run even when Pre is canceled for this layer; only the draw and its Post
		// are skipped, and the AFTER layers still run.
		before(layer, graphics, deltaTracker);
		if (!layerPre(graphics, deltaTracker, layer)) {
			draw.run();
			// Post fires only after an uncanceled Pre, so listeners never see a Post without its
			// matching Pre.
			layerPost(graphics, deltaTracker, layer);
		}
		after(layer, graphics, deltaTracker);
	}

	// A hidden vanilla layer still fires its events and its extra layers.
	public static void skipped(class_2960 layer, class_332 graphics, class_9779 deltaTracker) {
		// Same order as vanilla() without the draw, so a listener gets the same Pre/Post pair for
		// a layer whether or not the HUD shows it.
		before(layer, graphics, deltaTracker);
		events(layer, graphics, deltaTracker);
		after(layer, graphics, deltaTracker);
	}

	// Fires Pre and, unless it is canceled, Post for a layer without drawing it.
	public static void events(class_2960 layer, class_332 graphics, class_9779 deltaTracker) {
		if (!layerPre(graphics, deltaTracker, layer)) {
			layerPost(graphics, deltaTracker, layer);
		}
	}

	public static void before(class_2960 layer, class_332 graphics, class_9779 deltaTracker) {
		renderAll(BEFORE.get(layer), graphics, deltaTracker);
	}

	public static void after(class_2960 layer, class_332 graphics, class_9779 deltaTracker) {
		renderAll(AFTER.get(layer), graphics, deltaTracker);
	}

	// Fires the skipped-layer handling for each hidden layer.
	public static void hiddenFirstBlock(class_332 graphics, class_9779 deltaTracker) {
		// Runs each listed layer through skipped() in array order, including that layer's BEFORE
		// and AFTER extra layers.
		for (class_2960 layer : HIDDEN_FIRST) {
			skipped(layer, graphics, deltaTracker);
		}
	}

	public static void hiddenSecondBlock(class_332 graphics, class_9779 deltaTracker) {
		for (class_2960 layer : HIDDEN_SECOND) {
			skipped(layer, graphics, deltaTracker);
		}
	}

	private static void renderAll(List<Named> layers, class_332 graphics, class_9779 deltaTracker) {
		// Null means no extra layer was ever registered for this anchor.
		if (layers == null) {
			return;
		}
		for (Named named : layers) {
			// Each extra layer gets its own Pre/Post under its own id, so listeners can cancel it
			// just like a vanilla layer.
			if (!layerPre(graphics, deltaTracker, named.id)) {
				named.layer.render(graphics, deltaTracker);
				layerPost(graphics, deltaTracker, named.id);
			}
			// The translation is applied even when the layer was canceled, and it is not undone
			// here, so it accumulates. Two BEFORE layers and one AFTER layer around one anchor
			// leave the pose 3 × 200 = 600 further along z for whatever draws next.
			graphics.method_51448().method_46416(0.0f, 0.0f, Z_SEPARATION);
		}
	}

	// RenderGuiLayerEvent.Pre; cancels the draw that follows.
	public static boolean layerPre(class_332 graphics, class_9779 deltaTracker, class_2960 layer) {
		// Short-circuits: with no Pre listener it returns false without building an event, so the
		// draw goes ahead.
		return AbyssEventBus.hasListeners(RenderGuiLayerEvent.Pre.class)
				&& AbyssEventBus.post(new RenderGuiLayerEvent.Pre(graphics, deltaTracker, layer)).isCanceled();
	}

	// RenderGuiLayerEvent.Post.
	public static void layerPost(class_332 graphics, class_9779 deltaTracker, class_2960 layer) {
		if (AbyssEventBus.hasListeners(RenderGuiLayerEvent.Post.class)) {
			AbyssEventBus.post(new RenderGuiLayerEvent.Post(graphics, deltaTracker, layer));
		}
	}

	/**
	 * Whole-GUI counterpart of layerPre; true means a listener canceled the GUI render.
	 */
	public static boolean guiPre(class_332 graphics, class_9779 deltaTracker) {
		return AbyssEventBus.hasListeners(RenderGuiEvent.Pre.class)
				&& AbyssEventBus.post(new RenderGuiEvent.Pre(graphics, deltaTracker)).isCanceled();
	}

	public static void guiPost(class_332 graphics, class_9779 deltaTracker) {
		if (AbyssEventBus.hasListeners(RenderGuiEvent.Post.class)) {
			AbyssEventBus.post(new RenderGuiEvent.Post(graphics, deltaTracker));
		}
	}

	/**
	 * Posted after a screen has rendered, passing the mouse position and partial tick through
	 * unchanged; skipped when nobody listens.
	 */
	public static void screenPost(class_437 screen, class_332 graphics, int mouseX, int mouseY, float partialTick) {
		if (AbyssEventBus.hasListeners(ScreenEvent.Render.Post.class)) {
			AbyssEventBus.post(new ScreenEvent.Render.Post(screen, graphics, mouseX, mouseY, partialTick));
		}
	}
}
