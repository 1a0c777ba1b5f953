/*
 * Keeps per-entity invisibility windows on the client and hides rendered players while their
 * window runs. set() records or clears a window keyed by entity id. onRenderPlayer runs on each
 * player render pre-event: it looks the player up, drops an expired entry, and then either cancels
 * the render with shadow and fire hidden, or, when the local viewer is within the radius, stores
 * the player in the static revealed field that revealed() checks. localRadius() reports the local
 * player's own radius.
 */
package net.valronia.theabyss.client.fx;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.RenderPlayerEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class TrueInvisibilityClient {
	/**
	 * until is an absolute value of field_1687.method_8510(), not a duration; radius is compared
	 * with method_5739 distance.
	 */
	private record State(long until, float radius) {
	}

	private static final Map<Integer, State> ACTIVE = new HashMap<>();
	/**
	 * Cleared at the start of every render pre-event, so it only names the player of the latest
	 * render call, and only if that player was noticed.
	 */
	private static class_1297 revealed;

	private TrueInvisibilityClient() {
	}

	public static void set(int entityId, int ticks, float radius) {
		class_310 mc = class_310.method_1551();

		// A zero or negative tick count clears the entry, and so does a null field_1687, since
		// there is no base to add to; with base 1000 and ticks 40, until becomes 1040.
		if (ticks <= 0 || mc.field_1687 == null)
			ACTIVE.remove(entityId);
		else
			ACTIVE.put(entityId, new State(mc.field_1687.method_8510() + ticks, radius));
	}

	public static float localRadius() {
		class_310 mc = class_310.method_1551();

		if (mc.field_1724 == null || mc.field_1687 == null)
			return 0;

		State active = ACTIVE.get(mc.field_1724.method_5628());

		// The bound is inclusive: with until 1040 the radius is still returned at 1040 and 0 at
		// 1041; expired entries are not removed here.
		return active != null && mc.field_1687.method_8510() <= active.until ? active.radius : 0;
	}

	public static boolean revealed(class_1297 entity) {
		return revealed == entity;
	}

	@SubscribeEvent
	public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
		revealed = null;
		class_310 mc = class_310.method_1551();

		if (ACTIVE.isEmpty() || mc.field_1687 == null || mc.field_1724 == null)
			return;

		class_1297 player = event.getEntity();
		int id = player.method_5628();
		State invisible = ACTIVE.get(id);

		if (invisible == null)
			return;

		// Expired windows are removed lazily here, when their player is next rendered.
		if (mc.field_1687.method_8510() > invisible.until) {
			ACTIVE.remove(id);
			return;
		}

		// other players within the radius can still see the invisible one
		boolean noticed = player != mc.field_1724 && player.method_5739(mc.field_1724) <= invisible.radius;

		// The local player never counts as noticed, so its own model is always cancelled while its
		// window is active.
		if (noticed)
			revealed = player;
		else {
			event.setCanceled(true);
			event.hideShadowAndFire();
		}
	}
}
