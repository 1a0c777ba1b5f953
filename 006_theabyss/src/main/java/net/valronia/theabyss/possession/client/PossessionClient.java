/*
 * Drives the client side of possession. Each tick, possessedMob resolves the host from
 * PossessionData and the client world, and onClientTick moves the camera onto that host or hands
 * it back; while a flight runs, it defers to PossessionCameraFlight. Before each frame,
 * onRenderFrame copies the player's look onto the host. Interaction keys replace the crosshair
 * target with a pick traced from the host's eyes. The health overlay, the hidden player and the
 * hidden hand all use the same possessedMob lookup, so they all switch off together when the host
 * dies or the possession ends.
 */
package net.valronia.theabyss.possession.client;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_746;
import net.minecraft.class_9779;
import net.valronia.theabyss.compat.GuiGraphicsCompat;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.event.InputEvent;
import net.valronia.theabyss.platform.client.event.RenderFrameEvent;
import net.valronia.theabyss.platform.client.event.RenderHandEvent;
import net.valronia.theabyss.platform.client.event.RenderPlayerEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.possession.PossessionData;

/**
 * Client half of {@code possession}: renders the host's health, keeps the
 * camera on the host, picks the crosshair target from the host and turns the
 * host to the player's view angles every frame.
 */
@EventBusSubscriber(value = Dist.CLIENT, modid = "theabyss")
public final class PossessionClient {
	/**
	 * Sprites are drawn in layers: the container goes under every heart, then a full or half heart
	 * is drawn on top depending on the host's health.
	 */
	private static final class_2960 HEART_CONTAINER = class_2960.method_60656("hud/heart/container");
	private static final class_2960 HEART_FULL = class_2960.method_60656("hud/heart/full");
	private static final class_2960 HEART_HALF = class_2960.method_60656("hud/heart/half");

	private PossessionClient() {
	}

	/**
	 * Draws the host's hearts (at most 30, ten per row) above the hotbar, with
	 * the host's name over them.
	 */
	public static void renderHostHealth(class_332 graphics, class_9779 deltaTracker) {
		class_310 minecraft = class_310.method_1551();
		// Draws nothing while the options flag field_1842 is set or no living host is found.
		if (minecraft.field_1690.field_1842 || !(possessedMob(minecraft) instanceof class_1309 host))
			return;
		// Anchors the grid 91 pixels left of screen centre and 39 pixels above the bottom; each
		// row after the first is drawn 10 pixels higher.
		int left = graphics.method_51421() / 2 - 91;
		int top = graphics.method_51443() - 39;
		// Health is rounded up, so a host at 0.5 health still shows a half heart.
		int health = class_3532.method_15386(host.method_6032());
		// Each heart stands for two points of max health, capped at 30 hearts; for example, max
		// health 41 gives ceil(20.5) = 21 hearts, drawn as rows of 10, 10 and 1.
		int hearts = Math.min(30, class_3532.method_15386(host.method_6063() / 2.0F));
		int rows = class_3532.method_15386((float) hearts / 10.0F);
		for (int i = 0; i < hearts; i++) {
			int x = left + (i % 10) * 8;
			int y = top - (i / 10) * 10;
			GuiGraphicsCompat.blitSprite(graphics, HEART_CONTAINER, x, y, 9, 9);
			// Heart i covers health points 2i+1 and 2i+2: with health 7, hearts 0 to 2 are full
			// (1, 3 and 5 are below 7) and heart 3 is half (7 equals 7).
			if (i * 2 + 1 < health)
				GuiGraphicsCompat.blitSprite(graphics, HEART_FULL, x, y, 9, 9);
			else if (i * 2 + 1 == health)
				GuiGraphicsCompat.blitSprite(graphics, HEART_HALF, x, y, 9, 9);
		}
		// The name sits one line above the top row: with 21 hearts, rows is 3, so the name is
		// drawn at top - 20 - 10 = top - 30.
		GuiGraphicsCompat.text(graphics, minecraft.field_1772, host.method_5476(), left, top - (rows - 1) * 10 - 10,
				0xFFE0B0FF, true);
	}

	/**
	 * The live client copy of the host, or null when nobody is possessed or the
	 * host is missing or dead.
	 */
	private static class_1297 possessedMob(class_310 minecraft) {
		class_746 player = minecraft.field_1724;
		// Returns null before a player and a client world both exist, so every caller is covered
		// during loading.
		if (player == null || minecraft.field_1687 == null)
			return null;
		PossessionData data = PossessionData.of(player);
		if (!data.active())
			return null;
		// Looks the host up by the mob id stored in the player's possession data; the result is
		// kept only when it is a living entity that is still alive.
		class_1297 mob = minecraft.field_1687.method_8469(data.mobId());
		return mob instanceof class_1309 && mob.method_5805() ? mob : null;
	}

	/**
	 * Keeps the camera on the host while possessing, starting a camera flight
	 * instead when {@link PossessionCameraFlight#shouldStart} says so, and hands
	 * the camera back to the player once the possession ends.
	 */
	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		class_310 minecraft = class_310.method_1551();
		if (minecraft.field_1724 == null)
			return;
		// wanted is the entity the camera should follow; current is the present camera entity.
		class_1297 wanted = possessedMob(minecraft);
		class_1297 current = minecraft.method_1560();
		// While a flight is running, this method leaves the camera to the flight and only stops
		// it, returning to the player, once the possession has ended.
		if (PossessionCameraFlight.flying()) {
			if (wanted == null)
				PossessionCameraFlight.stop(minecraft, minecraft.field_1724);
			return;
		}
		// Reassigns the camera only when it differs from the host, so a camera already on the host
		// is not touched every tick.
		if (wanted != null && current != wanted) {
			if (PossessionCameraFlight.shouldStart(wanted))
				PossessionCameraFlight.start(minecraft, wanted);
			else
				minecraft.method_1504(wanted);
		} else if (wanted == null && current != minecraft.field_1724 && current != null
				&& isOurOldMob(current)) {
			// Released: only take the camera back from a non-player living entity.
			minecraft.method_1504(minecraft.field_1724);
		}
	}

	/** A non-player living camera entity, while the player is not spectating. */
	private static boolean isOurOldMob(class_1297 current) {
		class_310 minecraft = class_310.method_1551();
		// Spectators are excluded, so a camera the player moved onto another entity while
		// spectating is left in place.
		return !minecraft.field_1724.method_7325() && current instanceof class_1309 living
				&& !(living instanceof class_1657);
	}

	/**
	 * During a camera flight clicks are cancelled without a swing. Otherwise,
	 * while the camera is on the host, the crosshair target is picked from the
	 * host instead of the player.
	 */
	@SubscribeEvent
	public static void onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
		class_310 minecraft = class_310.method_1551();
		// Clicks are swallowed without an arm swing for the whole flight, whether or not a host
		// exists yet.
		if (PossessionCameraFlight.flying()) {
			event.setCanceled(true);
			event.setSwingHand(false);
			return;
		}
		class_1297 mob = possessedMob(minecraft);
		// Overrides the target only when the camera is actually on the host; otherwise the normal
		// pick from the player stands.
		if (mob == null || minecraft.method_1560() != mob)
			return;
		// Replaces the hit result and the targeted entity before the key's action runs, so the
		// action goes at what the host is looking at; the targeted entity is cleared when the new
		// hit is not an entity hit.
		minecraft.field_1765 = pickFrom(minecraft.field_1724, mob);
		minecraft.field_1692 = minecraft.field_1765 instanceof class_3966 entity ? entity.method_17782() : null;
	}

	/**
	 * Block and entity pick from the host's eyes with the player's reach; the
	 * player and entities riding with the host are skipped.
	 */
	private static class_239 pickFrom(class_746 player, class_1297 mob) {
		double blockReach = player.method_55754();
		double entityReach = player.method_55755();
		// The trace runs to the larger of block reach and entity reach; each kind of hit is then
		// clipped to its own reach by withinRange.
		double range = Math.max(blockReach, entityReach);
		double rangeSq = class_3532.method_33723(range);
		class_243 eye = mob.method_5836(1.0F);
		class_239 hit = mob.method_5745(range, 1.0F, false);
		double blockDistSq = hit.method_17784().method_1025(eye);
		// When a block was hit, the entity search is shortened to the block's distance, so
		// entities behind the block cannot be picked.
		if (hit.method_17783() != class_239.class_240.field_1333) {
			rangeSq = blockDistSq;
			range = Math.sqrt(rangeSq);
		}
		class_243 direction = mob.method_5828(1.0F);
		class_243 reach = eye.method_1019(direction.method_1021(range));
		// The search box is the host's bounding box swept along the look vector by range and grown
		// by 1 on every side.
		class_238 box = mob.method_5829().method_18804(direction.method_1021(range)).method_1014(1.0);
		class_3966 entityHit = class_1675.method_18075(mob, eye, reach, box,
				target -> !target.method_7325() && target.method_5863() && target != player
						&& !target.method_5794(mob), rangeSq);
		// The entity hit wins only when it is strictly closer than the block hit; on a block miss,
		// blockDistSq is the squared distance to the end of the trace, so any entity found
		// qualifies. Example: block reach 4.5 and entity reach 3 with an entity at 4 means the
		// entity wins, but withinRange turns it into a miss.
		return entityHit != null && entityHit.method_17784().method_1025(eye) < blockDistSq
				? withinRange(entityHit, eye, entityReach)
				: withinRange(hit, eye, blockReach);
	}

	/** Returns the hit when it lies within reach, otherwise a miss at its location. */
	private static class_239 withinRange(class_239 hit, class_243 eye, double reach) {
		class_243 location = hit.method_17784();
		if (location.method_24802(eye, reach))
			return hit;
		// For a miss, the face is the direction closest to the vector from the eye to the hit
		// location, and the block position is the one containing that location.
		class_2350 direction = class_2350.method_10142(location.field_1352 - eye.field_1352,
				location.field_1351 - eye.field_1351, location.field_1350 - eye.field_1350);
		return class_3965.method_17778(location, direction, class_2338.method_49638(location));
	}

	/**
	 * Copies the player's interpolated view angles onto the host before the
	 * frame renders.
	 */
	@SubscribeEvent
	public static void onRenderFrame(RenderFrameEvent.Pre event) {
		class_310 minecraft = class_310.method_1551();
		class_1297 mob = possessedMob(minecraft);
		if (mob == null || minecraft.method_1560() != mob)
			return;
		// Uses the partial tick so the host turns smoothly between ticks instead of snapping once
		// per tick.
		float partial = event.getPartialTick().method_60637(true);
		float yaw = minecraft.field_1724.method_5705(partial);
		float pitch = minecraft.field_1724.method_5695(partial);
		mob.method_36456(yaw);
		// Each angle is written to two fields with the same value, so this frame has no older
		// angle to blend from.
		mob.field_5982 = yaw;
		mob.method_36457(pitch);
		mob.field_6004 = pitch;
		// Head and body follow the camera yaw as well.
		if (mob instanceof class_1309 living) {
			// All four head and body yaw fields get the same yaw, so the body never lags behind
			// the head while possessed.
			living.method_5847(yaw);
			living.field_6259 = yaw;
			living.field_6283 = yaw;
			living.field_6220 = yaw;
		}
	}

	/**
	 * Cancels rendering of any player whose possession data is active, including other players
	 * seen by this client; nothing is cancelled while no client world is loaded.
	 */
	@SubscribeEvent
	public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
		// Players who are possessing a mob are not rendered.
		class_310 minecraft = class_310.method_1551();
		if (minecraft.field_1687 == null || !(event.getEntity() instanceof class_1657 player))
			return;
		if (PossessionData.of(player).active())
			event.setCanceled(true);
	}

	/**
	 * Hides the first-person hand whenever a living host exists, even during a camera flight or
	 * while the camera is elsewhere.
	 */
	@SubscribeEvent
	public static void onRenderHand(RenderHandEvent event) {
		if (possessedMob(class_310.method_1551()) != null)
			event.setCanceled(true);
	}
}
