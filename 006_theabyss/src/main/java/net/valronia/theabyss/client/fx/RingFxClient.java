/*
 * Keeps at most eight recent ring effects in arrival order and turns them each frame into a flat
 * float array, with positions relative to the camera. add evicts the oldest when full,
 * onRenderFrame drops expired effects and clears the list when the level object changes, and fill
 * writes slot i from effect i. The last slot is given up to the local radius or leash whenever one
 * is showing.
 */
package net.valronia.theabyss.client.fx;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.RenderFrameEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * Client-side table of ring area effects, packed by {@link #fill} into {@value #SLOTS}
 * camera-relative slots of eight floats each: x, y, z, radius, progress, kind, colour, param.
 * The last slot may instead carry the local player's cloak or veil radius, or the Echo Vision
 * leash. Effects are timestamped on arrival and expired by {@link #onRenderFrame}; a level
 * change clears them.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class RingFxClient {
	public static final int SLOTS = 8;

	/**
	 * start is an FxClock nanosecond stamp and seconds the lifetime; colour keeps only its low 24
	 * bits.
	 */
	private record Effect(int kind, class_243 at, float radius, long start, float seconds, int color, float param) {
	}

	/**
	 * Oldest first; an effect's index here is the slot fill writes it to.
	 */
	private static final List<Effect> EFFECTS = new ArrayList<>();
	/**
	 * The level the effects belong to, compared by identity in onRenderFrame.
	 */
	private static class_1937 level;
	/** Slot kind used for the local radius and the leash. */
	private static final int RADIUS = 7;
	private static final int RADIUS_COLOR = 0x8FE9FF;
	private static final int LEASH_COLOR = 0xC8A8FF;

	private RingFxClient() {
	}

	public static void add(int kind, double x, double y, double z, float radius, int ticks, int color, float param) {
		// Ticks convert at 20 per second with a floor of one tick, so 0 ticks become 0.05 s and 30
		// ticks 1.5 s; at eight effects the oldest is dropped first.
		if (EFFECTS.size() >= SLOTS) EFFECTS.remove(0);
		EFFECTS.add(new Effect(kind, new class_243(x, y, z), radius, FxClock.nanos(),
				Math.max(1, ticks) / 20F, color & 0xFFFFFF, param));
	}

	/** Whether anything may draw this frame: a ring effect, cloak, veil, or echo leash. */
	public static boolean active() {
		return !EFFECTS.isEmpty() || TrueInvisibilityClient.localRadius() > 0
				|| ShadowVeilClient.localRadius() > 0
				|| EchoVisionClient.body() != null && EchoVisionClient.edge() > 0.01F;
	}

	/** Packs the effects into camera-relative slots; the last slot goes to the local radius or leash when one is up. */
	public static void fill(class_243 camera, float[] out) {
		long now = FxClock.nanos();
		for (int i = 0; i < SLOTS; i++) {
			int o = i * 8;
			if (i >= EFFECTS.size()) {
				// Empty slots only get kind 0; their other seven floats keep whatever was written
				// there before.
				out[o + 5] = 0; // kind 0: empty slot
				if (i == SLOTS - 1) radiusSlot(camera, out, o);
				continue;
			}
			Effect ef = EFFECTS.get(i);
			// With eight effects and a radius or leash showing, the eighth effect is hidden this
			// frame but stays in the list.
			if (i == SLOTS - 1 && radiusSlot(camera, out, o)) continue;
			out[o] = (float) (ef.at.field_1352 - camera.field_1352);
			out[o + 1] = (float) (ef.at.field_1351 - camera.field_1351);
			out[o + 2] = (float) (ef.at.field_1350 - camera.field_1350);
			out[o + 3] = ef.radius;
			// Progress is elapsed seconds over lifetime, capped at 1; 0.75 s into a 1.5 s effect
			// gives 0.5.
			out[o + 4] = Math.min(1.0F, ((now - ef.start) / 1_000_000_000F) / ef.seconds);
			out[o + 5] = ef.kind;
			// The colour is stored as a float; every value up to 0xFFFFFF fits exactly in a
			// float's 24-bit mantissa.
			out[o + 6] = ef.color;
			out[o + 7] = ef.param;
		}
	}

	/**
	 * Fills the slot with the local player's cloak radius, or else the shadow veil's, centred on
	 * the player's interpolated position; falls back to the Echo Vision leash.
	 */
	private static boolean radiusSlot(class_243 camera, float[] out, int o) {
		// Invisibility wins over the veil; its strength is fixed at 0.8, while the veil's comes
		// from ShadowVeilClient.circle().
		float radius = TrueInvisibilityClient.localRadius();
		float strength = 0.8F;
		class_310 mc = class_310.method_1551();
		// With no player the slot is left alone and false returned, so the leash is not tried
		// either.
		if (mc.field_1724 == null) return false;
		if (radius <= 0) {
			radius = ShadowVeilClient.localRadius();
			strength = ShadowVeilClient.circle();
		}
		if (radius <= 0) return leashSlot(camera, out, o);
		class_243 pos = mc.field_1724.method_30950(mc.method_60646().method_60637(true));
		out[o] = (float) (pos.field_1352 - camera.field_1352);
		out[o + 1] = (float) (pos.field_1351 - camera.field_1351);
		out[o + 2] = (float) (pos.field_1350 - camera.field_1350);
		out[o + 3] = radius;
		// Progress is always 0 for this slot.
		out[o + 4] = 0;
		out[o + 5] = RADIUS;
		out[o + 6] = RADIUS_COLOR;
		out[o + 7] = strength;
		return true;
	}

	/** The Echo Vision leash: the sonar range around its body, brightening with the edge value. */
	private static boolean leashSlot(class_243 camera, float[] out, int o) {
		class_243 body = EchoVisionClient.body();
		float edge = EchoVisionClient.edge();
		// Uses the same 0.01 threshold as active(), so active and fill agree on when the leash
		// shows.
		if (body == null || edge <= 0.01F) return false;
		out[o] = (float) (body.field_1352 - camera.field_1352);
		out[o + 1] = (float) (body.field_1351 - camera.field_1351);
		out[o + 2] = (float) (body.field_1350 - camera.field_1350);
		out[o + 3] = EchoVisionClient.range();
		out[o + 4] = 0;
		out[o + 5] = RADIUS;
		out[o + 6] = LEASH_COLOR;
		// Runs from 0.3 at edge 0 to 1.0 at edge 1; edge 0.5 gives 0.65.
		out[o + 7] = 0.3F + 0.7F * edge;
		return true;
	}

	@SubscribeEvent
	public static void onRenderFrame(RenderFrameEvent.Pre event) {
		class_310 mc = class_310.method_1551();
		if (mc.field_1687 != level) {
			level = mc.field_1687;
			EFFECTS.clear(); // a world switch must not carry effects across levels
		}
		long now = FxClock.nanos();
		// Uses the same elapsed-seconds measure as fill, so an effect is dropped only after its
		// progress has reached 1.
		EFFECTS.removeIf(ef -> (now - ef.start) / 1_000_000_000F > ef.seconds);
	}
}
