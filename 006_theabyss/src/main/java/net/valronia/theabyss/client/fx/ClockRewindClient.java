/*
 * Runs a client-only camera rewind: start() reverses and smooths two newest-first sample paths
 * once, then onRenderFrame moves the phase from RECENT through COLLAPSE and START back to NONE,
 * using the phase clock, a position or dimension jump, or a timeout. Each frame the camera-angles
 * handler asks view() for a target pose, chases it with follow(), and sets yaw, pitch and roll. It
 * then flags the following FOV handler to place the camera at the chased eye and narrow the field
 * of view. All state is static and shared by these handlers, and the movement handler mutes input
 * whenever a phase is active.
 */
package net.valronia.theabyss.client.fx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_5321;
import net.minecraft.class_744;
import net.valronia.theabyss.mixin.client.CameraPositionInvoker;
import net.valronia.theabyss.network.ClockRewindMessage;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.MovementInputUpdateEvent;
import net.valronia.theabyss.platform.client.event.RenderFrameEvent;
import net.valronia.theabyss.platform.client.event.ViewportEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;

// The clock-rewind effect: the camera re-walks recorded paths in reverse on a Catmull–Rom spline
// while the player's movement input is muted. Everything below is pure presentation.
//
// Two details carry most of the feeling:
//  - ONE spline segment evaluates both position and look, so they always stay in step;
//  - the path is smoothed with 1-2-1 binomial relaxation passes before playback, so abrupt
//    captured motion still plays back as a calm curve with no snaps between samples.
// The camera then chases that curve with a time-based rate limit instead of being assigned to it
// directly — small steps between samples melt away instead of showing as jitter.
//
// Three ordered phases:
//  RECENT   play the recent path over REWIND seconds, with rising tick sounds;
//  COLLAPSE the camera holds at the end of the recent path until the player's position jumps
//           (or the dimension changes) or a timeout passes;
//  START    play the start path over REWIND seconds, easing onto the player's own eye at the end.
// Afterwards the tunnel strength fades out over TUNNEL_OUT seconds.
@EventBusSubscriber(value = Dist.CLIENT, modid = "theabyss")
public final class ClockRewindClient {
	// length of each path playback phase, in seconds
	private static final float REWIND = 0.75F,
			// safety timeout for the collapse hold (normal exit is the jump itself)
			COLLAPSE_TIMEOUT = 2.5F,
			// tunnel envelope: linear fade-in after the start, linear fade-out after the end
			TUNNEL_IN = 0.15F, TUNNEL_OUT = 0.3F;
	// overshoot-free 1-2-1 path smoothing passes (along the sample index)
	private static final int SMOOTH_PASSES = 6;
			// rate of the camera chasing the path: normal, and the faster settle at the end of START
	private static final float FOLLOW_RATE = 7F, SETTLE_RATE = 40F,
			// amplitude of the roll sway, in degrees
			ROLL = 3F,
			// tick sounds: the interval shrinks from TICK_START to TICK_END while the pitch rises
			TICK_START = 0.11F, TICK_END = 0.045F;
	// a position step longer than this while collapsing means the player was teleported, which
	// ends the collapse phase
	private static final double JUMP = 3.0D;

	/**
	 * NONE is the idle state: every handler returns early on it, and only finish() sets it once a
	 * run has begun.
	 */
	private enum Phase { NONE, RECENT, COLLAPSE, START }

	private static Phase phase = Phase.NONE;
	/**
	 * FxClock timestamp written by enter(); elapsed() and progress() measure from it, so each
	 * phase starts at time zero.
	 */
	private static long phaseNanos;
	// phase time at which the next tick sound plays
	private static float nextTick;
	// whole-effect clock — drives the tunnel across all phases
	private static long startNanos, endNanos;
	// the two paths, reversed and smoothed once when they arrive, never per frame
	private static List<ClockRewindMessage.Sample> recent = List.of();
	/**
	 * Both paths stay empty until start() fills them; the size checks in start() and the COLLAPSE
	 * branch decide whether a path is played at all.
	 */
	private static List<ClockRewindMessage.Sample> start = List.of();
	/**
	 * Captured at start and refreshed when COLLAPSE ends, so a dimension hop counts as a jump only
	 * once.
	 */
	private static class_5321<class_1937> dimension;
	// previous frame's position, for the COLLAPSE-phase jump detection
	private static class_243 lastPosition = class_243.field_1353;
	// the point the camera holds at during the collapse phase
	private static class_243 hold = class_243.field_1353;
	/**
	 * Look angles paired with hold: first taken from the player, then replaced by the last
	 * recent-path sample when RECENT ends.
	 */
	private static float holdYaw, holdPitch;
	// set by the camera-angles event: the next FOV event moves the camera to the chased eye position
	private static boolean worldFovPending;
	// the rate-limited camera: chases the target every frame so path sample-to-sample steps melt
	// into a smooth glide (time-based gain, frame-rate independent)
	private static boolean cameraReady;
	private static class_243 cameraEye = class_243.field_1353;
	private static float cameraYaw, cameraPitch;
	/**
	 * Time of the previous follow() call, used for its dt.
	 */
	private static long cameraNanos;

	private ClockRewindClient() {}

	// Starts the effect: both paths are reversed and smoothed once here, not per frame.
	public static void start(List<ClockRewindMessage.Sample> newestFirstRecent,
			List<ClockRewindMessage.Sample> newestFirstStart) {
		class_310 mc = class_310.method_1551();
		// Without a player and world nothing is reset, and any running phase continues.
		if (mc.field_1724 == null || mc.field_1687 == null)
			return;
		// A path of zero or one sample skips its phase: a short recent path goes straight to
		// COLLAPSE, and a short start path ends the effect after COLLAPSE.
		recent = smooth(reversed(newestFirstRecent));
		start = smooth(reversed(newestFirstStart));
		// Clearing this makes the first follow() call snap to the target instead of gliding from a
		// stale pose.
		cameraReady = false;
		dimension = mc.field_1687.method_27983();
		lastPosition = mc.field_1724.method_19538();
		// This hold is used only when RECENT is skipped; otherwise RECENT overwrites it.
		hold = mc.field_1724.method_33571();
		holdYaw = mc.field_1724.method_36454();
		holdPitch = mc.field_1724.method_36455();
		startNanos = FxClock.nanos();
		// Zero marks a running effect, so tunnelStrength's fade-out factor stays at 1.
		endNanos = 0L;
		// with no usable recent path, go straight to the collapse hold
		enter(recent.size() > 1 ? Phase.RECENT : Phase.COLLAPSE);
	}

	public static boolean active() {
		return phase != Phase.NONE;
	}

	// true while the effect runs and during the tunnel fade-out afterwards
	public static boolean tunnel() {
		// && binds tighter than ||, so after finish() this stays true for TUNNEL_OUT, i.e. 0.3 s.
		return phase != Phase.NONE || endNanos != 0L && (FxClock.nanos() - endNanos) / 1e9F < TUNNEL_OUT;
	}

	// time since the effect started, in units of the rewind length
	public static float tunnelTime() {
		// For example, 1.5 s after start this returns 2.0.
		return (FxClock.nanos() - startNanos) / 1e9F / REWIND;
	}

	public static float tunnelStrength() {
		// Fades in over 0.15 s: 0.075 s after start gives 0.5; 0.15 s after the end the fade-out
		// factor is also 0.5, and the two multiply.
		float in = class_3532.method_15363((FxClock.nanos() - startNanos) / 1e9F / TUNNEL_IN, 0F, 1F);
		float out = endNanos == 0L ? 1F
				: 1F - class_3532.method_15363((FxClock.nanos() - endNanos) / 1e9F / TUNNEL_OUT, 0F, 1F);
		return in * out;
	}

	// a reversed COPY — the input list is left untouched
	private static List<ClockRewindMessage.Sample> reversed(List<ClockRewindMessage.Sample> newestFirst) {
		List<ClockRewindMessage.Sample> out = new ArrayList<>(newestFirst);
		Collections.reverse(out);
		return out;
	}

	// Overshoot-free 1-2-1 binomial relaxation along the sample index:
	// endpoints pinned (the handovers stay exact), interior points pulled towards their
	// neighbours — bounded by the hull, so a straight capture stays straight while a sharp
	// swing turns into a soft arc. Yaw is unwrapped relative to its predecessor so the 179°→−179°
	// wrap never becomes a 360° sweep. Runs once per received path.
	private static List<ClockRewindMessage.Sample> smooth(List<ClockRewindMessage.Sample> in) {
		int n = in.size();
		// Fewer than three samples have no interior point to relax, so the list is returned
		// unchanged.
		if (n < 3)
			return in;
		double[][] p = new double[n][5]; // x,y,z,yaw,pitch
		for (int i = 0; i < n; i++) {
			ClockRewindMessage.Sample s = in.get(i);
			float yaw = s.yaw();
			if (i > 0)
				yaw = (float) p[i - 1][3] + class_3532.method_15393(yaw - (float) p[i - 1][3]);
			p[i] = new double[] { s.eye().field_1352, s.eye().field_1351, s.eye().field_1350, yaw, s.pitch() };
		}
		for (int pass = 0; pass < SMOOTH_PASSES; pass++) {
			// A fresh array per pass makes every point read only the previous pass's values;
			// updating in place would drag points towards already-smoothed earlier neighbours.
			double[][] n2 = new double[n][];
			n2[0] = p[0];
			n2[n - 1] = p[n - 1];
			for (int i = 1; i < n - 1; i++) {
				n2[i] = new double[5];
				for (int c = 0; c < 5; c++)
					n2[i][c] = 0.25D * (p[i - 1][c] + 2D * p[i][c] + p[i + 1][c]);
			}
			p = n2;
		}
		List<ClockRewindMessage.Sample> out = new ArrayList<>(n);
		for (double[] s : p)
			out.add(new ClockRewindMessage.Sample(new class_243(s[0], s[1], s[2]), (float) s[3], (float) s[4]));
		return out;
	}

	// Phase entry: restart the phase clock and reset the tick scheduler. The tunnel clock is
	// NOT reset per phase.
	private static void enter(Phase next) {
		if (next == Phase.START)
			cameraReady = false; // the camera snaps to the start of the new path
		phase = next;
		phaseNanos = FxClock.nanos();
		// Zero makes the first tick sound play on the phase's first frame.
		nextTick = 0F;
	}

	// seconds since the current phase began
	private static float elapsed() {
		return (FxClock.nanos() - phaseNanos) / 1e9F;
	}

	@SubscribeEvent
	public static void onRenderFrame(RenderFrameEvent.Pre event) {
		if (phase == Phase.NONE)
			return;
		class_310 mc = class_310.method_1551();
		if (mc.field_1724 == null || mc.field_1687 == null)
			return;
		// t is read before the switch; enter() below resets the clock only for the next frame.
		float t = elapsed();
		// the server's time jump: dimension hop, or a jolt of the player's position
		boolean jumped = mc.field_1687.method_27983() != dimension
				|| mc.field_1724.method_19538().method_1022(lastPosition) > JUMP;
		// Updated every frame in every phase, so the jump test compares consecutive frames rather
		// than distance from the start.
		lastPosition = mc.field_1724.method_19538();
		switch (phase) {
			case RECENT -> {
				ticking(mc, t);
				if (t >= REWIND) {
					// RECENT is entered only with more than one sample; at progress 1 the spline
					// returns exactly this last sample, so the hold begins where playback ended.
					ClockRewindMessage.Sample last = recent.get(recent.size() - 1);
					hold = last.eye();
					holdYaw = last.yaw();
					holdPitch = last.pitch();
					enter(Phase.COLLAPSE);
				}
			}
			case COLLAPSE -> {
				if (jumped || t >= COLLAPSE_TIMEOUT) {
					dimension = mc.field_1687.method_27983(); // the START world hop is expected, not a new jump
					// play the start path only when there is one to follow
					if (start.size() > 1) {
						enter(Phase.START);
					} else {
						finish(mc);
					}
				}
			}
			case START -> {
				ticking(mc, t);
				if (t >= REWIND)
					finish(mc);
			}
			default -> {}
		}
	}

	private static void finish(class_310 mc) {
		// Nothing is restored here; once phase is NONE, controlsCamera fails and the game drives
		// the camera again.
		phase = Phase.NONE;
		endNanos = FxClock.nanos(); // the tunnel fades out on its own
	}

	// tick sounds: the pitch rises and the spacing shrinks as the phase advances
	private static void ticking(class_310 mc, float t) {
		if (t >= nextTick) {
			// k is phase progress, not smoothed: at t = 0.375 s, k = 0.5, so the pitch is 1.6 and
			// the next tick comes 0.0775 s later.
			float k = class_3532.method_15363(t / REWIND, 0F, 1F);
			mc.method_1483().method_4873(class_1109.method_4757(class_3417.field_15204.comp_349(),
					1.2F + 0.8F * k, 0.35F));
			// At most one sound per frame, so on slow frames the spacing stretches to the frame
			// time.
			nextTick = t + class_3532.method_16439(k, TICK_START, TICK_END);
		}
	}

	// smoothstep of the phase progress: the camera eases in and out instead of moving linearly
	private static float progress() {
		float k = class_3532.method_15363(elapsed() / REWIND, 0F, 1F);
		// Smoothstep: k = 0.25 gives 0.15625, k = 0.5 gives 0.5.
		return k * k * (3F - 2F * k);
	}

	// the camera's place on a path at u∈[0,1] along it: one Catmull–Rom segment between the four
	// surrounding samples — position, yaw and pitch off the SAME segment.
	private static ClockRewindMessage.Sample at(List<ClockRewindMessage.Sample> path, float u) {
		int n = path.size();
		// With 5 samples and u = 0.6, f = 2.4, so i = 2, k = 0.4, and samples 1 to 4 are used; u =
		// 1 clamps i to 3 with k = 1. The path needs at least two samples, which the callers' size
		// checks ensure.
		float f = u * (n - 1);
		int i = class_3532.method_15340((int) f, 0, n - 2);
		float k = f - i;
		// At the path ends the missing outer neighbour is replaced by the endpoint itself.
		ClockRewindMessage.Sample p0 = path.get(Math.max(0, i - 1)), p1 = path.get(i),
				p2 = path.get(i + 1), p3 = path.get(Math.min(n - 1, i + 2));
		class_243 eye = new class_243(
				spline(p0.eye().field_1352, p1.eye().field_1352, p2.eye().field_1352, p3.eye().field_1352, k),
				spline(p0.eye().field_1351, p1.eye().field_1351, p2.eye().field_1351, p3.eye().field_1351, k),
				spline(p0.eye().field_1350, p1.eye().field_1350, p2.eye().field_1350, p3.eye().field_1350, k));
		// Yaw is splined on the unwrapped values from smooth(), so a segment never sweeps the long
		// way round.
		float yaw = (float) spline(p0.yaw(), p1.yaw(), p2.yaw(), p3.yaw(), k);
		float pitch = (float) spline(p0.pitch(), p1.pitch(), p2.pitch(), p3.pitch(), k);
		return new ClockRewindMessage.Sample(eye, yaw, pitch);
	}

	private static double spline(double p0, double p1, double p2, double p3, float t) {
		double t2 = t * t, t3 = t2 * t;
		// Catmull–Rom form: t = 0 yields p1 and t = 1 yields p2, so consecutive segments join at
		// the samples.
		return 0.5D * (2D * p1 + (p2 - p0) * t
				+ (2D * p0 - 5D * p1 + 4D * p2 - p3) * t2
				+ (3D * p1 - p0 - 3D * p2 + p3) * t3);
	}

	// Rate-limited chase: the camera closes a frame-rate-independent fraction of the remaining
	// gap, so sub-degree steps between path samples (and any hitch) melt into a smooth glide.
	private static void follow(ClockRewindMessage.Sample target) {
		long now = FxClock.nanos();
		// dt is capped at 0.1 s, so after a stall at the normal rate one step closes at most about
		// half the gap (1 − e^−0.7 ≈ 0.50).
		float dt = cameraReady ? class_3532.method_15363((now - cameraNanos) / 1e9F, 0F, 0.1F) : 0F;
		cameraNanos = now;
		if (!cameraReady) {
			cameraReady = true;
			cameraEye = target.eye();
			cameraYaw = target.yaw();
			cameraPitch = target.pitch();
			return;
		}
		// Over the last quarter of START progress, settle rises from 0 to 1; rate lerps on its
		// square, so settle 0.5 gives 7 + 33 × 0.25 = 15.25.
		float settle = phase == Phase.START ? class_3532.method_15363((progress() - 0.75F) / 0.25F, 0F, 1F) : 0F;
		float rate = class_3532.method_16439(settle * settle, FOLLOW_RATE, SETTLE_RATE);
		// At 60 fps and rate 7, k ≈ 0.11; two half-length frames close the same total fraction as
		// one full frame.
		float k = 1F - (float) Math.exp(-rate * dt);
		cameraEye = cameraEye.method_35590(target.eye(), k);
		// The yaw gap is wrapped so the chase turns the short way; pitch is not wrapped because it
		// never crosses the seam.
		cameraYaw += class_3532.method_15393(target.yaw() - cameraYaw) * k;
		cameraPitch += (target.pitch() - cameraPitch) * k;
	}

	// where the camera is this frame, or null when no phase runs
	private static ClockRewindMessage.Sample view(class_310 mc, float partialTick) {
		return switch (phase) {
			case RECENT -> at(recent, progress());
			// The target is fixed while collapsing; the chased camera still glides onto it from
			// where RECENT left it.
			case COLLAPSE -> new ClockRewindMessage.Sample(hold, holdYaw, holdPitch);
			case START -> {
				float u = progress();
				ClockRewindMessage.Sample t = at(start, u);
				// ease onto the player's own eye and look over the last fifth of the path
				float settle = class_3532.method_15363((u - 0.8F) / 0.2F, 0F, 1F);
				// Sampled with partialTick, so the landing target follows the player's
				// interpolated eye between ticks.
				class_243 landing = mc.field_1724.method_5836(partialTick);
				yield new ClockRewindMessage.Sample(
						t.eye().method_35590(landing, settle),
						class_3532.method_17821(settle, t.yaw(), mc.field_1724.method_36454()),
						class_3532.method_16439(settle, t.pitch(), mc.field_1724.method_36455()));
			}
			default -> null;
		};
	}

	// Drive the view angles while the camera follows the player; high priority so the roll
	// is added onto the incoming roll.
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
		class_310 mc = class_310.method_1551();
		if (!controlsCamera(mc))
			return;
		// Set before view() is used; view() is never null here, because controlsCamera already
		// excludes NONE.
		worldFovPending = true; // the next FOV event moves the camera to the chased eye position
		ClockRewindMessage.Sample view = view(mc, event.getPartialTick());
		if (view == null)
			return;
		follow(view);
		event.setYaw(cameraYaw);
		event.setPitch(cameraPitch);
		// roll sway, faded in and out with the phase progress (full strength while collapsing)
		float ride = phase == Phase.COLLAPSE ? 1F : class_3532.method_15374(progress() * 3.1415927F);
		event.setRoll(event.getRoll() + ROLL * class_3532.method_15374(tunnelTime() * 3.1415927F) * ride);
	}

	// The projection squeezes down and eases back; the first FOV event after the camera-angles
	// event also moves the camera to the chased eye position.
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onFov(ViewportEvent.ComputeFov event) {
		class_310 mc = class_310.method_1551();
		if (!controlsCamera(mc))
			return;
		if (worldFovPending) {
			worldFovPending = false;
			// Before the first follow() call cameraEye is stale, so the camera is left where the
			// game put it.
			if (cameraReady)
				move(event.getCamera(), cameraEye);
		}
		float squeeze = switch (phase) {
			// At progress 0.5 a 70° field of view drops to 61.6°; COLLAPSE holds it at 60.2°.
			case RECENT, START -> 0.12F * class_3532.method_15374(progress() * 3.1415927F); // squeeze builds up, fully released at the ends
			case COLLAPSE -> 0.14F;
			default -> 0F;
		};
		event.setFOV(event.getFOV() * (1F - squeeze));
	}

	@SubscribeEvent
	public static void onMovementInput(MovementInputUpdateEvent event) {
		// while the effect runs the movement input is cleared, so the player does not move
		if (phase == Phase.NONE)
			return;
		class_744 t = event.getInput();
		// Both axis values and all six flags are cleared on every input update while a phase runs.
		t.field_3905 = 0F;
		t.field_3907 = 0F;
		t.field_3910 = false;
		t.field_3909 = false;
		t.field_3908 = false;
		t.field_3906 = false;
		t.field_3904 = false;
		t.field_3903 = false;
	}

	private static boolean controlsCamera(class_310 mc) {
		// Only when the viewed entity is the player itself; spectating another entity leaves the
		// view untouched.
		return phase != Phase.NONE && mc.field_1724 != null && mc.method_1560() == mc.field_1724;
	}

	private static void move(class_4184 camera, class_243 eye) {
		((CameraPositionInvoker) camera).theabyss$setPosition(eye);
	}
}
