/*
 * Each render frame scans living Nightblade bosses within RANGE of the player, takes the highest
 * phase among the bodies that are not mirror-synced, and eases presence and heartbeat toward
 * targets for that phase. Other code reads these levels only through the static getters, so it
 * always sees what the last frame left. When the phase rises from one nonzero phase to a higher
 * one, rippleStart is stamped and the camera shakes; ripple() then reports progress from that
 * stamp and clears it once the ripple ends.
 */
package net.valronia.theabyss.client.fx;

import net.minecraft.class_156;
import net.minecraft.class_238;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.valronia.theabyss.entity.NightbladeBossEntity;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.RenderFrameEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * Drives the fight's atmosphere: {@link #presence} (how strongly the nearby Nightblade weighs
 * on the world, by phase) and {@link #heartbeat} (full at Phase 3), plus {@link #ripple()},
 * the one-off shockwave when the boss enters a later phase.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class NightbladeAtmosphere {
	private static final double RANGE = 56.0;
	private static final float RIPPLE_SECONDS = 0.9f;

	/**
	 * Can reach 1.0: phase 3 gives 0.75, and three or more bodies add 0.25.
	 */
	private static float presence;
	private static float heartbeat;
	/**
	 * Phase from the last frame; it is 0 when no boss is near, so entering a fight straight into a
	 * later phase never ripples.
	 */
	private static int seenPhase;
	/**
	 * -1 means no ripple is running; otherwise it holds the nanosecond stamp of the frame that saw
	 * the phase rise.
	 */
	private static long rippleStart = -1;
	private static long lastNanos;

	private NightbladeAtmosphere() {
	}

	public static float presence() {
		return presence;
	}

	public static float heartbeat() {
		return heartbeat;
	}

	/** 0..1 over {@link #RIPPLE_SECONDS}; 0 when no ripple is running. */
	public static float ripple() {
		if (rippleStart < 0)
			return 0;
		// Elapsed seconds divided by 0.9; for example, 0.45 s after the stamp gives t = 0.5.
		float t = (class_156.method_648() - rippleStart) / 1e9f / RIPPLE_SECONDS;
		if (t >= 1) {
			rippleStart = -1;
			return 0;
		}
		// The small floor keeps a ripple's first frame above zero, so callers never mistake it for
		// no ripple.
		return Math.max(t, 0.004f);
	}

	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void onRenderFrame(RenderFrameEvent.Pre event) {
		class_310 mc = class_310.method_1551();
		long now = class_156.method_648();
		// dt is zero on the first frame and while the game is paused, which freezes both levels;
		// long stalls are clamped to 0.1 s so nothing jumps.
		float dt = lastNanos == 0 || mc.method_1493() ? 0 : Math.min(0.1f, (now - lastNanos) / 1e9f);
		lastNanos = now;

		// The highest phase among nearby living bosses. Mirror copies count as bodies but
		// don't decide the phase.
		int phase = 0;
		int nightblades = 0;
		if (mc.field_1687 != null && mc.field_1724 != null) {
			class_238 area = mc.field_1724.method_5829().method_1014(RANGE);
			for (NightbladeBossEntity boss : mc.field_1687.method_18467(NightbladeBossEntity.class, area)) {
				if (!boss.method_5805())
					continue;
				nightblades++;
				if (!boss.isMirrorSynced())
					phase = Math.max(phase, boss.getPhase());
			}
		}

		float targetPresence = phase == 0 ? 0f : phase == 1 ? 0.35f : phase == 2 ? 0.55f : 0.75f;
		if (phase > 0 && nightblades >= 3) // several bodies nearby deepen the presence
			targetPresence += 0.25f;
		// A step of dt/1.5 per frame means a full swing of 1.0 takes about 1.5 s; heartbeat below
		// takes about 2 s.
		presence = class_3532.method_15348(presence, targetPresence, dt / 1.5f);

		float targetHeartbeat = phase == 3 ? 1f : 0f;
		heartbeat = class_3532.method_15348(heartbeat, targetHeartbeat, dt / 2f);

		// Phase 1 to 2 or 2 to 3 ripples, but 0 to 2 does not, and neither does a drop.
		if (phase > seenPhase && seenPhase > 0) {
			rippleStart = now;
			CameraShake.add(3f, 0.8f); // phase change: a hard jolt under the shockwave
		}
		seenPhase = phase;
	}
}
