/*
 * Runs on client events. Every tick without possession records the player's eye position and view.
 * start() spawns a class_6335 entity and makes it the camera. Each render frame then places it
 * along an arc toward the target's eyes, using wall-clock progress, and ends the flight by handing
 * the camera to the mob, or back to the player if the target is lost or possession ends. The roll
 * and FOV handlers read the same progress, scaled by how far the camera still is from the head.
 * All state is static; callers check shouldStart before start, and flownTo blocks a second flight
 * to the same target until the player is free again.
 */
package net.valronia.theabyss.possession.client;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_156;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_6335;
import net.valronia.theabyss.mixin.client.CameraEyeHeightAccessor;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.event.RenderFrameEvent;
import net.valronia.theabyss.platform.client.event.ViewportEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.possession.PossessionData;

/**
 * Possession as camera travel: the view rides an arc from the player's last free
 * eye position to the chosen body's eyes, carried by a stand-in camera entity.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class PossessionCameraFlight {
	/**
	 * progress() divides elapsed seconds by this: 0.5 s elapsed gives t = 0.5.
	 */
	private static final float SECONDS = 1.0F;
	private static final float ROLL_DEGREES = 16.0F;
	/**
	 * At mid-flight and full distance the FOV is multiplied by 1.16.
	 */
	private static final float FOV_PULL = 0.16F;
	/** Below this camera→head distance the view is inside the head. */
	private static final float HEAD_RADIUS = 0.45F;

	/**
	 * Non-null exactly while a flight runs; every handler returns early when it is null.
	 */
	private static class_6335 eye;
	/**
	 * -1 means no target; the entity is looked up by this id on every frame.
	 */
	private static int targetId = -1;

	/** One flight per target until the player is free again. */
	private static int flownTo = -1;
	private static long startNanos;
	/**
	 * Copied from the last free snapshot at start, so the origin stays fixed even if lastFreeEye
	 * changes mid-flight.
	 */
	private static class_243 from;
	private static float fromYaw;
	private static float fromPitch;
	/** Eye position and view of the last tick the player was not possessing;
	    the flight starts from here. */
	private static class_243 lastFreeEye;
	private static float lastYaw;
	private static float lastPitch;

	private PossessionCameraFlight() {
	}

	/** Whether a camera flight is running. */
	public static boolean flying() {
		return eye != null;
	}

	static boolean shouldStart(class_1297 mob) {
		// False when already flown to this id, or before any free tick has recorded a position.
		return mob.method_5628() != flownTo && lastFreeEye != null;
	}

	static void start(class_310 mc, class_1297 mob) {
		eye = new class_6335(class_1299.field_33456, mc.field_1687);
		targetId = flownTo = mob.method_5628();
		from = lastFreeEye;
		fromYaw = lastYaw;
		fromPitch = lastPitch;
		startNanos = class_156.method_648();
		// Places the entity at t = 0 with partialTick 1 before it becomes the camera, so the first
		// frame is drawn from the start point.
		place(mc, mob, 0.0F, 1.0F);
		eye.method_22862();
		mc.method_1504(eye);
	}

	/**
	 * Leaves flownTo set, so the same target cannot start another flight until a free tick clears
	 * it.
	 */
	static void stop(class_310 mc, class_1297 next) {
		eye = null;
		targetId = -1;
		mc.method_1504(next);
	}

	private static float progress() {
		// Clamped, so a frame arriving after the duration gives exactly 1.
		return class_3532.method_15363((class_156.method_648() - startNanos) / 1.0E9F / SECONDS, 0.0F, 1.0F);
	}

	/** Remember where the player is while not possessing. */
	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Pre event) {
		class_310 mc = class_310.method_1551();
		// Recording only while free makes lastFreeEye the last position before possession began.
		if (mc.field_1724 == null || PossessionData.of(mc.field_1724).active()) {
			return;
		}
		lastFreeEye = mc.field_1724.method_33571();
		lastYaw = mc.field_1724.method_36454();
		lastPitch = mc.field_1724.method_36455();
		// Being free again re-arms the flight.
		flownTo = -1;
	}

	@SubscribeEvent
	public static void onRenderFrame(RenderFrameEvent.Pre event) {
		class_310 mc = class_310.method_1551();
		if (eye == null || mc.field_1687 == null || mc.field_1724 == null) {
			return;
		}
		class_1297 mob = mc.field_1687.method_8469(targetId);
		// A missing or dead target, or possession having ended, returns the camera to the player.
		if (mob == null || !mob.method_5805() || !PossessionData.of(mc.field_1724).active()) {
			stop(mc, mc.field_1724);
			return;
		}
		float t = progress();
		float partialTick = event.getPartialTick().method_60637(true);
		// Finished, or so close in the second half that the view sits inside
		// the head: switch into the body.
		if (t >= 1.0F || (t > 0.5F && cameraPosition(mob, t, partialTick)
				.method_1022(mob.method_5836(partialTick)) < HEAD_RADIUS)) {
			stop(mc, mob);
			return;
		}
		place(mc, mob, t, partialTick);
	}

	private static class_243 cameraPosition(class_1297 mob, float t, float partialTick) {
		class_243 to = mob.method_5836(partialTick);
		// Lift the path into an arc between the ends.
		float s = t * t * t * (t * (t * 6.0F - 15.0F) + 10.0F); // smootherstep: soft takeoff and landing
		// The lift sin(πt) × 0.6 is zero at both ends and peaks at 0.6 at t = 0.5, where s is also
		// 0.5.
		return from.method_35590(to, s).method_1031(0.0, Math.sin(Math.PI * t) * 0.6, 0.0);
	}

	/** 0 near the body's eyes, rising to 1 farther away; scales the roll and FOV effects. */
	private static float approach(class_310 mc) {
		class_1297 mob = mc.field_1687 != null ? mc.field_1687.method_8469(targetId) : null;
		if (mob == null || eye == null) {
			return 0.0F;
		}
		// Measures from the entity's position plus the camera eye height (partialTick 1) to the
		// mob's eyes. The smoothstep runs from 0.45 to 1.95, so a distance of 1.2 gives 0.5.
		double distance = eye.method_19538()
				.method_1031(0.0, cameraEyeHeight(mc.field_1773.method_19418(), 1.0F), 0.0)
				.method_1022(mob.method_33571());
		return smoothstep(HEAD_RADIUS, HEAD_RADIUS + 1.5F, (float) distance);
	}

	private static void place(class_310 mc, class_1297 mob, float t, float partialTick) {
		class_243 to = mob.method_5836(partialTick);
		class_243 pos = cameraPosition(mob, t, partialTick);
		float playerYaw = mc.field_1724.method_5705(partialTick);
		float playerPitch = mc.field_1724.method_5695(partialTick);
		class_243 toHead = to.method_1020(pos);
		float lookYaw = playerYaw;
		float lookPitch = playerPitch;
		// Look angles are computed only beyond 0.2 blocks (squared 0.04); closer in, the direction
		// is unstable and the player's own angles are kept. 57.29... converts radians to degrees.
		if (toHead.method_1027() > 0.04) {
			lookYaw = (float) (class_3532.method_15349(toHead.field_1350, toHead.field_1352) * 57.2957763671875) - 90.0F;
			lookPitch = (float) (-class_3532.method_15349(toHead.field_1351, toHead.method_37267()) * 57.2957763671875);
		}
		float turnIn = smoothstep(0.0F, 0.3F, t); // look swings toward the body first
		float settle = smoothstep(0.55F, 1.0F, t); // over the last stretch converge on the body's view
		// Two blends in sequence: from the start view toward the head over t 0–0.3, then toward
		// the player's current view over t 0.55–1. At t = 0.2, turnIn ≈ 0.74 and settle is 0.
		float yaw = class_3532.method_17821(settle, class_3532.method_17821(turnIn, fromYaw, lookYaw), playerYaw);
		float pitch = class_3532.method_16439(settle, class_3532.method_16439(turnIn, fromPitch, lookPitch), playerPitch);
		double cameraEye = cameraEyeHeight(mc.field_1773.method_19418(), partialTick);
		// The Y position subtracts the camera eye height so the eye lands on pos. Previous
		// positions and angles are set equal to the current ones so frame interpolation adds no
		// lag.
		eye.method_5814(pos.field_1352, pos.field_1351 - cameraEye, pos.field_1350);
		eye.field_6014 = eye.method_23317();
		eye.field_6036 = eye.method_23318();
		eye.field_5969 = eye.method_23321();
		eye.method_36456(yaw);
		eye.field_5982 = yaw;
		eye.method_36457(pitch);
		eye.field_6004 = pitch;
	}

	/** A roll that swings one way and back over the flight, fading near the body. */
	@SubscribeEvent
	public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
		if (eye == null) {
			return;
		}
		float t = progress();
		// One full sine period, so the roll swings one way and back, decaying to 70% by the end.
		// At t = 0.25 with approach 1, the roll is 16 × 1 × 0.925 = 14.8°.
		float spin = ROLL_DEGREES * class_3532.method_15374(t * (2.0F * (float) Math.PI)) * (1.0F - 0.3F * t)
				* approach(class_310.method_1551());
		event.setRoll(event.getRoll() - spin);
	}

	@SubscribeEvent
	public static void onFov(ViewportEvent.ComputeFov event) {
		if (eye == null) {
			return;
		}
		event.setFOV(event.getFOV() * (1.0F + FOV_PULL * class_3532.method_15374((float) Math.PI * progress())
				* approach(class_310.method_1551())));
	}

	private static float smoothstep(float edge0, float edge1, float x) {
		// edge0 and edge1 must differ, or the division yields a non-finite value.
		float k = class_3532.method_15363((x - edge0) / (edge1 - edge0), 0.0F, 1.0F);
		return k * k * (3.0F - 2.0F * k);
	}

	private static double cameraEyeHeight(class_4184 camera, float partialTick) {
		CameraEyeHeightAccessor eyeHeight = (CameraEyeHeightAccessor) camera;
		// Interpolates the camera's old and current eye heights by partialTick.
		return class_3532.method_16439(partialTick, eyeHeight.theabyss$eyeHeightOld(), eyeHeight.theabyss$eyeHeight());
	}
}
