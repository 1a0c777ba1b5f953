/*
 * Shows a HUD timing cue for incoming hits. Cues are stored per source id and record an absolute
 * impact time, a window length and a forced flag. Each tick drops cues that have passed and, while
 * boss-help is on, projects each nearby NightbladeBladeEntity path to queue a cue for blades on
 * course. render paints only the earliest cue that may be shown. It draws a fixed ring plus a ring
 * that shrinks toward it, both recoloured while the window is open.
 */
package net.valronia.theabyss.client.fx;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_746;
import net.minecraft.class_9779;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.compat.GuiGraphicsCompat;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.entity.NightbladeBladeEntity;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * The boss-help parry cue: a ring shrinks onto a fixed target ring at the screen centre as an
 * incoming hit's impact approaches, and turns cyan while the parry window is open.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class ParryCue {

	private static final class_2960 RING = class_2960.method_60655("theabyss", "textures/gui/parry_ring.png");
	/** Seconds before impact that the ring appears. */
	private static final float LEAD = 1.0f;
	/** The ring's size at impact, and the size it starts from. */
	private static final int TARGET_SIZE = 22;
	/**
	 * The moving ring is interpolated between these sizes, from 110 one second out to 22 at
	 * impact.
	 */
	private static final int START_SIZE = 110;
	/** Search radius for incoming blades. */
	private static final double BLADE_RANGE = 40.0;
	/**
	 * impactNanos is an absolute FxClock time; windowSeconds is the window in ticks divided by 20.
	 */
	private record Cue(long impactNanos, float windowSeconds, boolean forced) {

	}
	/** Keyed by source: -1 - id for a nightblade blade. */
	private static final Map<Integer, Cue> CUES = new HashMap<>();

	private ParryCue() {}

	/** The boss-help toggle; non-forced cues are only painted while it is on. */
	public static boolean enabled() {
		return ConfigConfiguration.BOSS_HELP.get();
	}

	/** Queues a cue that hits in {@code impactIn} ticks with a parry window of {@code window} ticks. */
	public static void set(int sourceId, int impactIn, int window) {
		set(sourceId, impactIn, window, false);
	}

	/** {@code forced} cues paint even with boss-help off. */
	public static void set(int sourceId, int impactIn, int window, boolean forced) {
		// Ticks are converted at 50 ms each, so 11 ticks becomes 0.55 s. Calling again with the
		// same sourceId replaces the earlier cue.
		CUES.put(sourceId, new Cue(FxClock.nanos() + (long) impactIn * 50_000_000L, window / 20f, forced));
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		var mc = class_310.method_1551();
		long now = FxClock.nanos();
		// Runs before the enabled check, so cues more than 0.25 s past impact are dropped even
		// with boss-help off.
		CUES.values().removeIf(c -> now - c.impactNanos > 250_000_000L);
		class_746 self = mc.field_1724;
		if (self == null || mc.field_1687 == null || !enabled()) {
			return;
		}
		class_243 me = self.method_5829().method_1005();
		// Project each blade's closest approach; a course that passes close enough gets a cue at its arrival tick.
		for (NightbladeBladeEntity blade : mc.field_1687.method_18467(NightbladeBladeEntity.class,
				self.method_5829().method_1014(BLADE_RANGE))) {
			class_243 velocity = blade.clientVelocity();
			double speed2 = velocity.method_1027();
			if (speed2 < 1.0E-4) {
				continue;
			}
			class_243 toMe = me.method_1020(blade.method_19538());
			// Projects toMe onto the velocity to get the tick of closest approach; miss is the
			// distance at that tick. For example, a blade 10 blocks away moving 0.5 per tick
			// straight at the player gives 20 ticks and a miss of 0.
			double ticks = toMe.method_1026(velocity) / speed2;
			double miss = toMe.method_1020(velocity.method_1021(ticks)).method_1033();
			if (ticks > 0 && ticks < 40.0 && miss < 1.8) {
				set(-1 - blade.method_5628(), (int) Math.round(ticks), 11);
			}
		}
	}

	public static void render(class_332 graphics, class_9779 deltaTracker) {
		class_310 mc = class_310.method_1551();
		if (CUES.isEmpty() || mc.field_1724 == null || mc.field_1690.field_1842) {
			return;
		}
		long now = FxClock.nanos();
		boolean help = enabled();
		// The earliest cue that may be painted and has not long passed.
		Cue next = null;
		for (Cue cue : CUES.values()) {
			// && binds tighter than ||. Cues are skipped when they are non-forced while help is
			// off, more than 0.15 s past impact, or no earlier than the current pick.
			if (!help && !cue.forced || cue.impactNanos - now <= -150_000_000L
					|| next != null && cue.impactNanos >= next.impactNanos) {
				continue;
			}
			next = cue;
		}
		if (next == null) {
			return;
		}
		float remaining = (next.impactNanos - now) / 1_000_000_000f;
		// Nothing is drawn until impact is within LEAD seconds.
		if (remaining > LEAD) {
			return;
		}
		int cx = graphics.method_51421() / 2;
		int cy = graphics.method_51443() / 2;
		boolean inWindow = remaining <= next.windowSeconds;
		// Fades in over the first 0.2 s and out over the 0.15 s after impact. For example, at
		// remaining −0.075 the fade-out is 0.5.
		float fadeIn = class_3532.method_15363((LEAD - remaining) / 0.2f, 0f, 1f);
		float fadeOut = remaining < 0f ? class_3532.method_15363(1f + remaining / 0.15f, 0f, 1f) : 1f;
		float alpha = fadeIn * fadeOut;
		int targetColor = inWindow ? ARGB.colorFromFloat(alpha, 0.35f, 0.9f, 1f)
				: ARGB.colorFromFloat(alpha * 0.55f, 1f, 1f, 1f);
		ring(graphics, cx, cy, TARGET_SIZE, targetColor);
		// For example, remaining 0.5 gives t = 0.5 and a size of 22 + 88 × 0.5 = 66.
		float t = class_3532.method_15363(Math.max(remaining, 0f) / LEAD, 0f, 1f);
		int size = Math.round(TARGET_SIZE + (START_SIZE - TARGET_SIZE) * t);
		int ringColor = inWindow ? ARGB.colorFromFloat(alpha, 0.35f, 0.9f, 1f)
				: ARGB.colorFromFloat(alpha * 0.85f, 1f, 1f, 1f);
		ring(graphics, cx, cy, size, ringColor);
		if (inWindow) {
			ring(graphics, cx, cy, size + 4, ARGB.colorFromFloat(alpha * 0.4f, 0.35f, 0.9f, 1f));
		}
	}

	private static void ring(class_332 graphics, int cx, int cy, int size, int color) {
		// The texture is scaled to size × size and centred by offsetting it by half the size.
		GuiGraphicsCompat.blit(graphics, RING, cx - size / 2, cy - size / 2, 0f, 0f, size, size, size, size, color);
	}
}
