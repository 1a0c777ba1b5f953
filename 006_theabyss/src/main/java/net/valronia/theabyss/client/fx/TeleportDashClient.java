/*
 * Plays a camera-only effect after a teleport dash. start stores the old eye, the old look and the
 * start time, and both viewport handlers read progress() from that clock. The angles handler
 * blends the view from the old look toward the event's own angles, adds a roll and arms
 * worldFovPending. The FOV handler that follows moves the camera back toward the old eye once and
 * stretches the FOV. The camera move only happens when the angles pass runs before the FOV pass in
 * a frame. running() ends the dash on any exit condition.
 */
package net.valronia.theabyss.client.fx;

import net.minecraft.class_156;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.valronia.theabyss.mixin.client.CameraPositionInvoker;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ViewportEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * The camera side of a teleport dash. Only the view is changed, never the player.
 *
 * <p>Three effects run on one progress clock: the view turns from the old look to
 * the new one and rolls toward the direction of travel, the FOV stretches out and
 * relaxes, and the camera starts back at the old eye position and rushes to the new one.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class TeleportDashClient {
	/** Length of the effect in seconds. */
	private static final float SECONDS = 0.4F;
	/** FOV stretch at its peak, as a fraction of the field of view. */
	private static final float FOV_STRETCH = 0.24F;
	/** Peak bank angle into the heading, degrees. */
	private static final float ROLL_DEGREES = 5.0F;

	/** Only one dash plays at a time; a new start replaces it. */
	private static boolean active;
	/**
	 * Captured at start so running can tell when the world has changed.
	 */
	private static class_1937 level;
	private static class_243 from;
	private static float fromYaw;
	private static float fromPitch;
	/**
	 * 0 means undecided; the first angles pass of a dash sets it to 1 or -1.
	 */
	private static float rollSign;
	/** Set by the angles pass so the following FOV pass moves the camera once. */
	private static boolean worldFovPending;
	private static long startNanos;

	private TeleportDashClient() {
	}

	/** Starts the effect from the old eye position and look. */
	public static void start(class_243 fromEye, float yaw, float pitch) {
		class_310 mc = class_310.method_1551();
		// Starts only while the player is the camera entity; otherwise the call is ignored.
		if (mc.field_1687 == null || mc.field_1724 == null || mc.method_1560() != mc.field_1724) {
			return;
		}
		level = mc.field_1687;
		from = fromEye;
		fromYaw = yaw;
		fromPitch = pitch;
		rollSign = 0;
		startNanos = class_156.method_648();
		active = true;
	}

	/** Whether a dash is playing. */
	public static boolean active() {
		return active;
	}

	/** 0..1 over {@value SECONDS} seconds of client time. */
	private static float progress() {
		// Elapsed seconds divided by 0.4, so 0.2 s gives 0.5.
		return class_3532.method_15363(((class_156.method_648() - startNanos) / 1_000_000_000f) / SECONDS, 0, 1);
	}

	/** Ease-out cubic: how far the view has caught up with the new eye position. */
	private static float rush(float t) {
		float k = 1 - t;
		// t = 0.5 gives 0.875.
		return 1 - k * k * k;
	}

	/** Falls off quadratically over the dash; scales the roll. */
	private static float speed(float t) {
		float k = 1 - t;
		// t = 0.5 gives 0.25.
		return k * k;
	}

	/** Ends the dash when it finishes, the player dies, the world changes or the
	 *  camera leaves the player. */
	private static boolean running(class_310 mc) {
		if (!active) {
			return false;
		}
		// Any of these ends the dash for good; it needs a new start to play again.
		if (mc.field_1724 == null || mc.field_1687 != level || mc.method_1560() != mc.field_1724
				|| !mc.field_1724.method_5805() || progress() >= 1) {
			active = false;
			return false;
		}
		return true;
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
		class_310 mc = class_310.method_1551();
		if (!running(mc)) {
			return;
		}
		//arm the camera move for the next fov pass
		worldFovPending = true;
		float t = progress();
		// The look blend finishes at t = 0.625 (0.25 s) and eases with smoothstep; t = 0.3125
		// gives 0.5.
		float drift = class_3532.method_15363(t * 1.6F, 0, 1);
		drift = drift * drift * (3 - 2 * drift); //smoothstep
		event.setYaw(class_3532.method_17821(drift, fromYaw, event.getYaw()));
		event.setPitch(class_3532.method_16439(drift, fromPitch, event.getPitch()));

		//bank toward the side of travel, decided once per dash
		if (rollSign == 0) {
			class_243 way = mc.field_1724.method_33571().method_1020(from);
			class_243 look = class_243.method_1030(fromPitch, fromYaw);
			// The sign of the horizontal cross of the old look and the travel picks the bank side;
			// no movement gives 1.
			rollSign = look.field_1352 * way.field_1350 - look.field_1350 * way.field_1352 >= 0 ? 1 : -1;
		}
		// sin(πt) × (1 - t)² peaks early: at t = 0.25 it is about 0.40, so roughly 2 degrees.
		event.setRoll(event.getRoll() + rollSign * ROLL_DEGREES * class_3532.method_15374(t * 3.1415927F) * speed(t));
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onFov(ViewportEvent.ComputeFov event) {
		class_310 mc = class_310.method_1551();
		if (!running(mc)) {
			return;
		}
		float t = progress();
		if (worldFovPending) {
			//place the camera between the old eye and the current one
			worldFovPending = false;
			class_4184 camera = event.getCamera();
			class_243 eye = mc.field_1724.method_5836(event.getPartialTick());
			// The offset is the remaining fraction of the old-to-current eye gap: the camera
			// starts at the old eye, and at t = 0.5 only 12.5% of the gap remains.
			class_243 back = from.method_1020(eye).method_1021(1 - rush(t));
			moveCamera(camera, camera.method_19326().method_1019(back));
		}
		// Rises along a quarter sine to t = 1/3, then decays with 1 - t; at t = 1/3 the FOV is
		// multiplied by 1.16.
		float stretch = class_3532.method_15374(Math.min(t * 3.0F, 1.0F) * 1.5707964F) * (1 - t);
		event.setFOV(event.getFOV() * (1 + FOV_STRETCH * stretch));
	}

	/**
	 * Always returns true after setting the position through the mixin invoker.
	 */
	public static boolean moveCamera(class_4184 camera, class_243 position) {
		((CameraPositionInvoker) camera).theabyss$setPosition(position);
		return true;
	}
}
