/*
 * Tracks Wraith Form on the client. set is the entry point for synced state: it creates, extends
 * or releases a WraithFx per entity id, and flags when that id is the local player's. Every render
 * frame, onRenderFrame eases intensity towards 1 or 0 and decays pulse. The camera, FOV, heartbeat
 * and hand handlers all read that shared state. The sink needs ComputeCameraAngles to fire before
 * ComputeFov within a frame, because the angle handler arms the one-shot flag that the FOV handler
 * consumes.
 */
package net.valronia.theabyss.client.skill;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1109;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_746;
import net.valronia.theabyss.client.fx.FxClock;
import net.valronia.theabyss.client.fx.TeleportDashClient;
import net.valronia.theabyss.client.fx.spell.Effect;
import net.valronia.theabyss.client.fx.spell.SpellFx;
import net.valronia.theabyss.client.fx.spell.WraithFx;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientPlayerNetworkEvent;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.event.RenderFrameEvent;
import net.valronia.theabyss.platform.client.event.RenderHandEvent;
import net.valronia.theabyss.platform.client.event.ViewportEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * Client half of Wraith Form. Keeps one {@link WraithFx} per wraithed entity
 * and, for the local player, a smoothed intensity that drives:
 *
 * <ul>
 *   <li>camera: slight FOV widening, a roll sway, and a smoothstepped "sink"
 *       that lowers the first-person eye;</li>
 *   <li>sound: a slow 26-tick heartbeat;</li>
 *   <li>hand: the first-person hand is hidden.</li>
 * </ul>
 *
 * Smoothing runs per render frame off the FxClock and converges towards
 * 1 or 0 depending on the state.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class WraithClient {
	/**
	 * Intensity rises by dt/0.35 each frame, so going from 0 to 1 takes 0.35 s of frame time.
	 */
	private static final float IN_SECONDS = 0.35F;
	/**
	 * Intensity falls by dt/0.5 each frame, so going from 1 to 0 takes half a second.
	 */
	private static final float OUT_SECONDS = 0.5F;
	/**
	 * Pulse falls by dt/0.7 each frame, so a full entry pulse is gone after 0.7 s.
	 */
	private static final float PULSE_SECONDS = 0.7F;
	/**
	 * Target eye height, in blocks, above the player's interpolated y position.
	 */
	private static final float SHADOW_EYE = 0.6F;
	/**
	 * At full sink the FOV is multiplied by 1.07.
	 */
	private static final float FOV_WIDEN = 0.07F;
	/**
	 * Peak roll, in degrees, reached only at full sink.
	 */
	private static final float SWAY_DEGREES = 1.2F;
	private static final int HEARTBEAT_TICKS = 26;

	/** Per-entity effect instances. */
	private static final Map<Integer, WraithFx> ACTIVE = new HashMap<>();
	/**
	 * True while the local player is wraithed. set() sets it, and onRenderFrame clears it when the
	 * player is absent or not alive.
	 */
	private static boolean self;
	private static float intensity; // smoothed 0..1 — every client-side treatment keys off this
	private static float pulse; // entry decay 1..0
	/**
	 * Zero means no frame has been seen yet, so the first frame uses dt 0.
	 */
	private static long lastNanos;
	/** Set by ComputeCameraAngles and consumed once by the following ComputeFov,
	 *  which applies the camera sink. */
	private static boolean worldFovPending;
	/**
	 * Ticks since the last heartbeat. On entry it starts at 13, so after 13 more ticks it reaches
	 * 26 and the first beat sounds.
	 */
	private static int beat;

	private WraithClient() {
	}

	// ─── sync entry ────────────────────────────────────────────────

	/** An entity changed state: drive its local effect instance and, when it
	 *  is us, track the local state. */
	public static void set(int entityId, int ticks) {
		class_310 mc = class_310.method_1551();
		// State that arrives with no world loaded is dropped, so no effect instance is created for
		// it.
		if (mc.field_1687 == null)
			return;
		WraithFx fx = ACTIVE.get(entityId);
		if (ticks > 0) {
			// A finished instance is replaced instead of extended, and the new one is registered
			// with SpellFx so it is drawn.
			if (fx == null || fx.done()) {
				fx = new WraithFx(entityId, ticks);
				ACTIVE.put(entityId, fx);
				SpellFx.add(fx);
			} else {
				fx.extend(ticks);
			}
		} else if (fx != null) {
			fx.release();
			ACTIVE.remove(entityId);
		}
		if (mc.field_1724 != null && mc.field_1724.method_5628() == entityId) {
			// Only the transition from not-wraithed restarts the pulse and heartbeat. A refresh
			// while already active keeps them running.
			if (ticks > 0 && !self) { // entry: full pulse, first heartbeat after half a beat
				pulse = 1F;
				beat = HEARTBEAT_TICKS - 13;
			}
			self = ticks > 0;
		}
	}

	public static boolean selfActive() {
		return self;
	}

	public static float intensity() {
		return intensity;
	}

	public static float pulse() {
		return pulse;
	}

	/** Smoothstep-eased intensity for camera work. */
	private static float sink() {
		// Example: intensity 0.5 gives 0.25*(3-1)=0.5, while 0.25 gives 0.0625*2.5≈0.156. Easing
		// is slow at both ends.
		return intensity * intensity * (3 - 2 * intensity);
	}

	private static boolean camera(class_310 mc) {
		// Camera effects need some intensity, the player as camera entity, and a passing
		// perspective check.
		return intensity > 0F && mc.field_1724 != null && mc.method_1560() == mc.field_1724 && mc.field_1690.method_31044().method_31034();
	}

	// ─── convergence ───────────────────────────────────────────────

	@SubscribeEvent
	public static void onRenderFrame(RenderFrameEvent.Pre event) {
		long now = FxClock.nanos();
		// dt is clamped to 0..0.1 s, so a stall moves intensity by at most about 0.29 in one
		// frame.
		float dt = lastNanos == 0L ? 0F : class_3532.method_15363((now - lastNanos) / 1_000_000_000F, 0F, 0.1F);
		lastNanos = now;
		class_310 mc = class_310.method_1551();
		// Drop the local state once the player is gone or dead.
		if (self && (mc.field_1724 == null || !mc.field_1724.method_5805()))
			self = false;
		// At 60 fps, dt≈0.0167, so entry adds about 0.048 per frame and reaches 1 in about 21
		// frames.
		intensity = self ? Math.min(1F, intensity + dt / IN_SECONDS) : Math.max(0F, intensity - dt / OUT_SECONDS);
		pulse = Math.max(0F, pulse - dt / PULSE_SECONDS);
		// Finished effects are dropped here, so a later set() builds a new instance instead of
		// extending a dead one.
		ACTIVE.values().removeIf(Effect::done);
	}

	// ─── camera: sink + sway + FOV widen ───────────────────────────

	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
		class_310 mc = class_310.method_1551();
		if (!camera(mc))
			return;
		// Armed on every camera frame, even at tiny intensities, so the following FOV pass always
		// applies the sink.
		worldFovPending = true;
		// The sine below runs at 1.7 rad/s, so one sway cycle lasts about 3.7 s.
		float time = FxClock.nanos() / 1_000_000_000F;
		// Roll sway added on top of the existing roll.
		event.setRoll(event.getRoll() + SWAY_DEGREES * sink() * class_3532.method_15374(time * 1.7F));
	}

	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void onFov(ViewportEvent.ComputeFov event) {
		class_310 mc = class_310.method_1551();
		if (!camera(mc))
			return;
		float k = sink();
		// ComputeFov may fire more than once after a single angle pass. The flag keeps the camera
		// from being lowered twice.
		if (worldFovPending) { // once per frame
			worldFovPending = false;
			class_4184 camera = event.getCamera();
			// Example: y position 64 with the camera at 65.62 gives rise = 64.6 - 65.62 = -1.02.
			// At k=0.5 the drop is -0.51.
			double rise = mc.field_1724.method_30950(event.getPartialTick()).field_1351 + SHADOW_EYE - camera.method_19326().field_1351;
			double drop = Math.min(0, rise) * k; // only ever lowers the eye
			// Lower the eye towards SHADOW_EYE above the feet.
			TeleportDashClient.moveCamera(camera, camera.method_19326().method_1031(0, drop, 0));
		}
		// Scaled on every FOV pass, not just the first, by up to 7%.
		event.setFOV(event.getFOV() * (1F + FOV_WIDEN * k));
	}

	// ─── sound ─────────────────────────────────────────────────────

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		class_310 mc = class_310.method_1551();
		class_746 player = mc.field_1724;
		// While skipped, beat keeps its count, so the rhythm resumes where it stopped.
		if (!self || player == null || mc.method_1493())
			return;
		if (++beat >= HEARTBEAT_TICKS) {
			beat = 0;
			mc.method_1483().method_4873(class_1109.method_4757(class_3417.field_38068, 0.6F, 0.4F));
		}
	}

	@SubscribeEvent
	public static void onRenderHand(RenderHandEvent event) {
		if (self)
			event.setCanceled(true); // hide the first-person hand while wraithed
	}

	@SubscribeEvent
	public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
		// lastNanos and beat are left as they are; set() restarts beat on the next entry.
		ACTIVE.clear();
		self = false;
		intensity = 0F;
		pulse = 0F;
	}
}
