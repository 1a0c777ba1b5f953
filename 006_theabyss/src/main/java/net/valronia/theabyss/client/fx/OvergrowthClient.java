/*
 * Tracks the Overgrowth effect on the client for the local player and for other entities, and
 * applies its effects. Server updates arrive through update. For the local player it sets the
 * stage, anchors the collapse clock once and starts the pulse and jolt. For anyone else it stores
 * an Other record. Each frame the shown stage is eased and the pulse and jolt decay. Each tick the
 * nightblade visual is added or removed. The camera-angles pass arms worldFovPending so the next
 * FOV pass lowers the camera. Player render events sink other bodies, sounds are swapped for
 * MuffledSound, and logout resets the state.
 */
package net.valronia.theabyss.client.fx;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_1117;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientPlayerNetworkEvent;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.event.RenderFrameEvent;
import net.valronia.theabyss.platform.client.event.RenderPlayerEvent;
import net.valronia.theabyss.platform.client.event.ViewportEvent;
import net.valronia.theabyss.platform.client.event.sound.PlaySoundEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * Client state for Overgrowth. The server streams each overgrown entity's stage ({@link
 * #update}); the collapse countdown is predicted locally against the shared {@link FxClock}.
 * The collapse drives the sinking camera, the muffled sounds and a client-only nightblade visual.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class OvergrowthClient {

	/** Seconds for the finalize pulse to decay. */
	private static final float PULSE_SECONDS = 0.35f;
	/** Seconds for the damage jolt to decay. */
	private static final float JOLT_SECONDS = 0.30f;
	/** Depth of the kneel part of the sink curve, and the total sink at the end of the collapse. */
	private static final float KNEEL = 0.75f;
	private static final float SINK = 2.6f;
	/** Collapse ticks during which the local nightblade visual exists. */
	private static final int NIGHTBLADE_FROM = 74;
	private static final int NIGHTBLADE_UNTIL = 94;
	/** Fixed client-side entity id of the nightblade visual. */
	private static final int NIGHTBLADE_ID = -1310399198;
	private static final class_5819 RANDOM = class_5819.method_43047();

	/** Another overgrown entity: its stage, collapse ticks and the collapse anchor. */
	private record Other(float stage, int collapse, long startNanos) {}

	/**
	 * Keyed by entity id. An entry is removed when its stage arrives negative, and all entries are
	 * cleared on logout.
	 */
	private static final Map<Integer, Other> OTHERS = new HashMap<>();
	/**
	 * Negative means the local player is not overgrown; active() tests for a value of at least 0.
	 */
	private static float stage = -1f;
	/**
	 * Eased toward stage once per frame in onRenderFrame, and returned by stage().
	 */
	private static float shownStage;
	private static float pulse;
	private static float jolt;
	/** ±1 — the roll direction for this jolt. */
	private static float joltSign = 1f;
	/** The local player's collapse ticks; negative while not collapsing. */
	private static int collapseTicks = -1;
	/**
	 * The FxClock time at which the local collapse tick 0 fell; collapse() and onClientTick
	 * measure elapsed ticks from it at 50,000,000 ns per tick.
	 */
	private static long collapseNanos;
	/**
	 * Zero until the first frame, which therefore gets a dt of 0.
	 */
	private static long lastNanos;
	/** Set by the camera angles pass so only the following FOV pass applies the sink. */
	private static boolean worldFovPending;
	/**
	 * Non-null while the visual has been added. It stops onClientTick from spawning a second one
	 * within the same window.
	 */
	private static class_1297 nightblade;
	/**
	 * True only when the Pre handler pushed a pose, so the Post handler pops exactly that one and
	 * the stack stays balanced.
	 */
	private static boolean pushed;

	private OvergrowthClient() {
	}

	/**
	 * Flag bit 1 plays the finalize pulse and sound, and bit 2 starts the jolt. A negative
	 * collapse leaves the local collapse state unchanged, while a negative stage clears
	 * everything.
	 */
	public static void update(int entityId, float newStage, int flags, int collapse) {
		class_310 mc = class_310.method_1551();
		// With no level the update is dropped entirely, for other entities as well.
		if (mc.field_1687 == null) {
			return;
		}
		boolean self = mc.field_1724 != null && mc.field_1724.method_5628() == entityId;
		if (!self) {
			if (newStage < 0) {
				OTHERS.remove(entityId);
			} else {
				// For example, a first update with collapse 20 sets the anchor 1 s (20 × 50 ms)
				// before now. With a negative collapse and no prior entry the anchor is 0, and it
				// is never read because collapse is below 0.
				var prior = OTHERS.get(entityId);
				// A fresh collapse is anchored back by the ticks it already ran; later updates keep the anchor.
				long anchor = collapse >= 0
						&& (prior == null || prior.collapse < 0)
						? FxClock.nanos() - (long) collapse * 50_000_000L
						: prior != null ? prior.startNanos : 0;
				OTHERS.put(entityId, new Other(newStage, collapse, anchor));
			}
			return;
		}
		if (newStage < 0) {
			stage = -1f;
			collapseTicks = -1;
			removeNightblade();
			return;
		}
		stage = newStage;
		if (collapse >= 0) {
			if (collapseTicks < 0) {
				// Anchor only once so later updates keep the original collapse epoch.
				collapseNanos = FxClock.nanos() - (long) collapse * 50_000_000L;
			}
			collapseTicks = collapse;
		}
		if ((flags & 1) != 0) {
			pulse = 1f;
			// Deeper as the stage climbs, louder once the collapse has started.
			float volume = 0.6f + 0.5f * stage + (collapseTicks >= 0 ? 0.3f : 0f);
			mc.method_1483().method_4873(class_1109.method_4757(class_3417.field_38068,
					0.9f - 0.1f * stage, Math.min(1f, volume)));
		}
		if ((flags & 2) != 0) {
			jolt = 1f;
			// The roll side is picked at random for each jolt, and onCameraAngles reads it.
			joltSign = RANDOM.method_43056() ? 1f : -1f;
			if (mc.field_1724 != null) {
				mc.field_1724.method_5728(false);
			}
		}
	}

	public static boolean active() {
		return stage >= 0;
	}

	/** 0..1, presentation-smoothed. */
	public static float stage() {
		return shownStage;
	}

	/** The finalize pulse's decay. */
	public static float pulse() {
		return pulse;
	}

	/** 0..1 across the 100-tick collapse; 0 if not collapsing. */
	public static float collapse() {
		if (collapseTicks < 0) {
			return 0;
		}
		// Elapsed time in ticks. For example, 2.5 s since the anchor is 50 ticks, which gives 0.5.
		float ticks = (FxClock.nanos() - collapseNanos) / 50_000_000f;
		return class_3532.method_15363(ticks / 100f, 0f, 1f);
	}

	/** Whether the entity is overgrown: the local player by its own state, others by the streamed ones. */
	public static boolean overgrown(int entityId) {
		class_310 mc = class_310.method_1551();
		return mc.field_1724 != null && mc.field_1724.method_5628() == entityId ? active() : OTHERS.containsKey(entityId);
	}

	/**
	 * Smoothstep down to a kneel, then a faster bury as the collapse runs (0.75 + 1.85 at t=1).
	 */
	private static float sinkOf(float c) {
		// The kneel term runs over c 0..0.3 and the bury term over 0.3..1. For example, c = 0.65
		// gives 0.75 + 1.85 × 0.25 ≈ 1.21.
		float kneel = class_3532.method_15363(c / 0.3f, 0f, 1f);
		float sink = class_3532.method_15363((c - 0.3f) / 0.7f, 0f, 1f);
		return KNEEL * kneel * kneel * (3 - 2 * kneel) + (SINK - KNEEL) * sink * sink;
	}

	/**
	 * Sinks other players' bodies into the ground while their collapse runs.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
		// Cleared on every call, so a flag left over from a render with no Post cannot cause a
		// later pop.
		pushed = false;
		if (event.isCanceled() || OTHERS.isEmpty()) {
			return;
		}
		var other = OTHERS.get(event.getEntity().method_5628());
		if (other == null || other.collapse < 0) {
			return;
		}
		// Same elapsed-tick math as collapse(), but measured from this entity's own anchor.
		float ticks = (FxClock.nanos() - other.startNanos) / 50_000_000f;
		float c = class_3532.method_15363(ticks / 100f, 0f, 1f);
		// The pose is pushed before the downward translate; onRenderPlayerPost pops it.
		event.getPoseStack().method_22903();
		event.getPoseStack().method_46416(0, -sinkOf(c), 0);
		pushed = true;
	}

	@SubscribeEvent
	public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
		if (pushed) {
			event.getPoseStack().method_22909();
			pushed = false;
		}
	}

	@SubscribeEvent
	public static void onRenderFrame(RenderFrameEvent.Pre event) {
		long now = FxClock.nanos();
		// dt is clamped to at most 0.1 s so that a stall cannot make the easing or the decays
		// jump.
		float dt = lastNanos == 0 ? 0 : class_3532.method_15363((now - lastNanos) / 1_000_000_000f, 0f, 0.1f);
		lastNanos = now;
		// While active the target is at least 0.05, so stage 0 still shows a faint effect.
		float target = active() ? Math.max(stage, 0.05f) : 0f;
		// Exponential easing at rate 2 per second. For example, a frame with dt 0.05 closes 10% of
		// the gap.
		shownStage += (target - shownStage) * Math.min(1f, dt * 2f);
		// Snaps to exactly 0 once the value has faded below 0.002 after deactivation.
		if (!active() && shownStage < 0.002f) {
			shownStage = 0f;
		}
		// Both decay linearly from 1 to 0: the pulse over 0.35 s and the jolt over 0.30 s.
		pulse = Math.max(0f, pulse - dt / PULSE_SECONDS);
		jolt = Math.max(0f, jolt - dt / JOLT_SECONDS);
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		var mc = class_310.method_1551();
		var player = mc.field_1724;
		var level = mc.field_1687;
		if (player == null || level == null || mc.method_1493()) {
			return;
		}
		if (!active()) {
			removeNightblade();
			return;
		}
		if (collapseTicks >= 0) {
			// Rounded elapsed ticks. The visual exists for ticks 74 to 93, and at tick 94 or later
			// it is removed.
			int ticks = Math.round((FxClock.nanos() - collapseNanos) / 50_000_000f);
			if (ticks >= NIGHTBLADE_FROM && ticks < NIGHTBLADE_UNTIL && nightblade == null) {
				spawnNightblade(level, player);
			} else if (ticks >= NIGHTBLADE_UNTIL) {
				removeNightblade();
			}
		}
	}

	/**
	 * Adds the client-only nightblade visual in front of the player, facing back at them.
	 */
	private static void spawnNightblade(class_638 level, class_746 player) {
		var visual = TheabyssModEntities.RIFT_NIGHTBLADE.get().method_5883(level);
		if (visual == null) {
			return;
		}
		// Horizontal look direction, falling back to +Z when looking straight up or down.
		class_243 look = player.method_5828(1f);
		class_243 flat = new class_243(look.field_1352, 0, look.field_1350);
		flat = flat.method_1027() < 1.0E-4 ? new class_243(0, 0, 1) : flat.method_1029();
		class_243 at = player.method_19538().method_1019(flat.method_1021(2.2));
		// The atan2 result is converted from radians to degrees and shifted by 90, so the visual
		// faces back along −flat toward the player.
		float yaw = (float) (class_3532.method_15349(-flat.field_1350, -flat.field_1352) * 57.2957763671875) - 90f;
		// The fixed id lets removeNightblade remove the visual by id without keeping a lookup.
		visual.method_5838(NIGHTBLADE_ID);
		// Placed 2.2 blocks ahead on the horizontal look line and 0.8 below the player's Y, with
		// the same yaw applied to the body and head.
		visual.method_5808(at.field_1352, player.method_23318() - 0.8, at.field_1350, yaw, 0f);
		visual.method_5847(yaw);
		visual.method_5636(yaw);
		level.method_53875(visual);
		nightblade = visual;
	}

	private static void removeNightblade() {
		if (nightblade == null) {
			return;
		}
		var level = class_310.method_1551().field_1687;
		if (level != null) {
			// The reference is cleared even when there is no level, so the next window can spawn
			// again.
			level.method_2945(NIGHTBLADE_ID, class_1297.class_5529.field_26999);
		}
		nightblade = null;
	}

	@SubscribeEvent
	public static void onPlaySound(PlaySoundEvent event) {
		class_1113 sound = event.getSound();
		// Muffle world sounds while overgrown; tickable, relative and the two excluded categories play as they are.
		if (sound == null || !active() || sound instanceof class_1117
				|| sound.method_4787()
				|| sound.method_4774() == class_3419.field_15253
				|| sound.method_4774() == class_3419.field_15250) {
			return;
		}
		String sid = sound.method_4775().method_12832();
		// Sounds whose path contains either substring keep their normal volume and pitch.
		if (sid.contains("heartbeat") || sid.contains("night_notice")) {
			return;
		}
		// Quieter and lower as the stage climbs and the collapse runs.
		float c = collapse();
		// For example, stage 1 with a full collapse gives 1 − 0.55 − 0.35 = 0.1, which is above
		// the 0.08 floor, and a pitch of 0.82.
		float volume = class_3532.method_15363(1f - 0.55f * stage - 0.35f * c, 0.08f, 1f);
		float pitch = 1f - 0.08f * stage - 0.10f * c;
		event.setSound(new MuffledSound(sound, volume, pitch));
	}

	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
		var mc = class_310.method_1551();
		// Only runs when the camera entity is the local player and the options check holds.
		// Otherwise onFov is not armed either.
		if (mc.field_1724 == null || mc.method_1560() != mc.field_1724
				|| !mc.field_1690.method_31044().method_31034()) {
			return;
		}
		// Arms onFov, so only the FOV pass that follows a qualifying camera pass moves the camera.
		worldFovPending = true;
		// Squared so only the snap of the jolt registers.
		if (jolt > 0f) {
			// For example, jolt 0.5 gives j = 0.25, which adds 0.55° of pitch and ±0.4° of roll.
			float j = jolt * jolt;
			event.setPitch(event.getPitch() + 2.2f * j);
			event.setRoll(event.getRoll() + 1.6f * j * joltSign);
		}
		// The view tilts down toward the ground and rolls as the collapse runs.
		float c = collapse();
		if (c > 0) {
			// The weight down² × 0.7 reaches its top value of 0.7 once c is 0.6, pulling the pitch
			// toward 65.
			float down = class_3532.method_15363(c / 0.6f, 0f, 1f);
			event.setPitch(class_3532.method_16439(down * down * 0.7f, event.getPitch(), 65f));
			// The roll wobbles with an amplitude that grows to 4° at the end of the collapse.
			event.setRoll(event.getRoll() + 4f * c * class_3532.method_15374(c * 9f));
		}
	}

	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void onFov(ViewportEvent.ComputeFov event) {
		var mc = class_310.method_1551();
		// Only the first FOV pass after the camera angles applies the sink.
		if (!worldFovPending) {
			return;
		}
		// Cleared at once, so further FOV computations in the same frame leave the camera alone.
		worldFovPending = false;
		float c = collapse();
		if (c > 0 && mc.field_1724 != null) {
			// Camera-space only — the player's world position never moves.
			class_4184 camera = event.getCamera();
			// Lowers the camera position by sinkOf(c), the same curve used to sink other players'
			// bodies.
			TeleportDashClient.moveCamera(
					camera, camera.method_19326().method_1031(0, -sinkOf(c), 0));
		}
		if (pulse > 0) {
			// For example, pulse 1 at stage 0.2 uses max(0.3, 0.2) = 0.3, which narrows the FOV by
			// 0.75%.
			event.setFOV(event.getFOV() * (1f - 0.025f * pulse * Math.max(0.3f, stage)));
		}
	}

	@SubscribeEvent
	public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
		// Returns to the not-overgrown state so that no entries or collapse carry into the next
		// session.
		OTHERS.clear();
		stage = -1f;
		shownStage = 0f;
		collapseTicks = -1;
		nightblade = null;
	}
}
