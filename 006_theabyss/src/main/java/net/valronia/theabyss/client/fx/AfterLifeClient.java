/*
 * Runs the after-life heartbeat from static state timed against FxClock. start() resets everything
 * and marks time zero, and found() and end() only record the second they happen. Each frame
 * onRenderFrame schedules beats, keeps four wave slots, plays a wave's sound once its radius
 * reaches the eye, and sets active off when the effect is over. fill() reads the same state to
 * pack floats for rendering.
 */
package net.valronia.theabyss.client.fx;

import java.util.Arrays;

import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5321;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.RenderFrameEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * The client half of the after life: schedules the heartbeat waves that fly out from the body,
 * plays each beat as its wave reaches the player, and packs the values the render side reads.
 *
 * <p>Beats come slow at first and faster toward the end. Each beat sends two waves, the second
 * weaker and a little later. A wave sounds once, from the direction of the body, when it crosses
 * the player's eye.
 *
 * <p>The effect fades out when it ends, and a restore front spreads from the body when the body
 * is found.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class AfterLifeClient {
	private AfterLifeClient() {
	}

	/** How many floats {@link #fill} writes. */
	public static final int VALUES = 15;
	/**
	 * Each beat fills two slots, so at most two beats are in flight and a third evicts the oldest
	 * wave.
	 */
	private static final int WAVES = 4;

	/** How fast a wave flies, in blocks per second. */
	private static final float WAVE_SPEED = 64;
	/** How far past the player a wave flies before its slot is freed. */
	private static final float WAVE_TAIL = 48;
	/** Seconds between the first and the second wave of a beat. */
	private static final float DUB_GAP = 0.24F;
	/** The second wave of a beat is softer. */
	private static final float DUB_STRENGTH = 0.7F;

	/** Seconds between two beats at the start. */
	private static final float CALM_PERIOD = 1.3F;
	/** Seconds between two beats at the end. */
	private static final float PANIC_PERIOD = 0.55F;

	private static final float FADE_IN = 1.4F;
	private static final float FADE_OUT = 0.6F;
	private static final float DEATH_FLASH = 1.2F;
	private static final float RESTORE_SECONDS = 2.2F;
	/** How fast the restore front spreads, in blocks per second. */
	private static final float RESTORE_SPEED = 38.0F;
	/** How fast the flash of a beat fades. */
	private static final float BEAT_DECAY = 7.0F;

	/** How far from the eye, toward the body, a beat is played. */
	private static final double SOUND_DISTANCE = 5.0;

	private static boolean active;
	private static class_243 body = class_243.field_1353;
	private static class_5321<class_1937> dimension;
	private static long startNanos;
	private static float total;
	/**
	 * foundAt and endAt are seconds since start, with -1 meaning it has not happened.
	 */
	private static float foundAt = -1;
	private static float endAt = -1;
	private static float nextBeat;
	/** The flash of the last beats, fading. */
	private static float beatFlash;
	private static float lastTime;
	// the waves in flight: the moment each was born (NaN when free) and its strength
	private static final float[] waveBirth = new float[WAVES];
	private static final float[] waveStrength = new float[WAVES];
	private static final boolean[] wavePassed = new boolean[WAVES];

	/** Starts the effect around the body, lasting the given ticks. */
	public static void start(class_243 bodyAt, int ticks) {
		class_310 mc = class_310.method_1551();
		active = true;
		body = bodyAt;
		dimension = mc.field_1687 != null ? mc.field_1687.method_27983() : null;
		startNanos = FxClock.nanos();
		// Ticks become seconds at 20 per second, at least 1, so 600 ticks give 30 and urgency
		// never divides by zero.
		total = Math.max(1, ticks / 20.0F);
		foundAt = -1;
		endAt = -1;
		// The first beat comes 0.6 s in.
		nextBeat = 0.6F;
		beatFlash = 0;
		lastTime = 0;
		// Only the births are cleared, which marks every slot free. spawnWave resets strength and
		// the passed flag when it takes a slot.
		Arrays.fill(waveBirth, Float.NaN);
		mc.method_1483().method_4873(class_1109.method_4757(class_3417.field_23060.comp_349(), 0.5F, 1.0F));
		mc.method_1483().method_4873(class_1109.method_4757(class_3417.field_19344, 0.45F, 0.8F));
	}

	/** The body was found: the restore front starts spreading. */
	public static void found() {
		if (!active)
			return;
		// Nothing guards a repeat call, so calling again while active moves foundAt and restarts
		// the restore front.
		foundAt = time();
		class_310 mc = class_310.method_1551();
		mc.method_1483().method_4873(class_1109.method_4757(class_3417.field_14703, 1.4F, 0.8F));
		mc.method_1483().method_4873(class_1109.method_4757(class_3417.field_43154, 0.9F, 1.0F));
	}

	/** Ends the effect: it fades out. */
	public static void end() {
		// Only the first end() counts, so repeated calls cannot stretch the fade.
		if (active && endAt < 0)
			endAt = time();
	}

	/** Whether the effect is running. */
	public static boolean active() {
		return active;
	}

	private static float time() {
		return (FxClock.nanos() - startNanos) / 1_000_000_000.0F;
	}

	// -- the beats ----------

	/**
	 * Schedules new beats and plays each wave as it crosses the player's eye. Stops the effect
	 * when the player leaves the dimension or the fade out or restore is over.
	 */
	@SubscribeEvent
	public static void onRenderFrame(RenderFrameEvent.Pre event) {
		if (!active)
			return;
		class_310 mc = class_310.method_1551();
		// Losing the player or world, or a dimension change, stops the effect at once with no
		// fade.
		if (mc.field_1724 == null || mc.field_1687 == null || mc.field_1687.method_27983() != dimension) {
			active = false;
			return;
		}
		float t = time();
		float dt = Math.max(0, t - lastTime);
		lastTime = t;
		// The effect stops FADE_OUT (0.6 s) after end() or RESTORE_SECONDS (2.2 s) after found().
		if (endAt >= 0 && t - endAt > FADE_OUT
				|| foundAt >= 0 && t - foundAt > RESTORE_SECONDS) {
			active = false;
			return;
		}
		// The flash decays exponentially over real frame time: after 0.1 s it keeps exp(-0.7),
		// about half.
		beatFlash *= (float) Math.exp(-BEAT_DECAY * dt);
		// no new beats once the body is found or the effect ends
		if (foundAt < 0 && endAt < 0)
			while (t >= nextBeat) {
				spawnWave(nextBeat, 1.0F);
				spawnWave(nextBeat + DUB_GAP, DUB_STRENGTH);
				float urgency = class_3532.method_15363(nextBeat / total, 0.0F, 1.0F);
				// Urgency 0 gives the 1.3 s calm period and 1 gives 0.55 s. Halfway through,
				// 0.5^1.2 ≈ 0.435, so the period is about 0.97 s.
				nextBeat += class_3532.method_16439((float) Math.pow(urgency, 1.2), CALM_PERIOD, PANIC_PERIOD);
			}
		// a wave sounds once, when its radius passes the eye
		class_243 eye = mc.field_1724.method_33571();
		double distance = eye.method_1022(body);
		for (int i = 0; i < WAVES; i++) {
			if (Float.isNaN(waveBirth[i]))
				continue;
			// A dub born up to 0.24 s in the future has a negative radius, so it waits.
			float radius = (t - waveBirth[i]) * WAVE_SPEED;
			// The eye-to-body distance is measured each frame. At 64 blocks/s a body 32 blocks
			// away sounds a wave 0.5 s after its birth.
			if (!wavePassed[i] && radius >= distance) {
				wavePassed[i] = true;
				heartbeat(mc, eye, waveStrength[i]);
			}
			// The slot is freed once the wave is 48 blocks past the player.
			if (radius > distance + WAVE_TAIL)
				waveBirth[i] = Float.NaN;
		}
	}

	private static void spawnWave(float birth, float strength) {
		// The first free slot wins. Failing that, the slot with the earliest birth is overwritten.
		int slot = 0;
		for (int i = 0; i < WAVES; i++)
			if (Float.isNaN(waveBirth[i])) {
				slot = i;
				break;
			} else if (waveBirth[i] < waveBirth[slot])
				slot = i; // all slots taken: the oldest wave gives way
		waveBirth[slot] = birth;
		waveStrength[slot] = strength;
		wavePassed[slot] = false;
	}

	/** One beat, played a few blocks from the eye in the direction of the body. */
	private static void heartbeat(class_310 mc, class_243 eye, float strength) {
		class_243 toBody = body.method_1020(eye);
		// An eye almost on the body (squared length up to 1e-4) plays at the eye, so a near-zero
		// vector is never normalised.
		class_243 at = toBody.method_1027() > 1e-4
				? eye.method_1019(toBody.method_1029().method_1021(SOUND_DISTANCE))
				: eye;
		float urgency = class_3532.method_15363(lastTime / total, 0.0F, 1.0F);
		// A main beat at urgency 0 plays at volume 0.75, and a dub at urgency 1 at 1.25 × 0.7 =
		// 0.875. Pitch rises from 0.95 to 1.10 for main beats and from 1.15 to 1.30 for dubs.
		float volume = (0.75F + 0.5F * urgency) * strength;
		float pitch = strength >= 1.0F ? 0.95F + 0.15F * urgency : 1.15F + 0.15F * urgency;
		class_3414 beat = class_3417.field_38068;
		mc.method_1483().method_4873(new class_1109(beat, class_3419.field_15248, volume, pitch, class_1113.method_43221(), at.field_1352, at.field_1351, at.field_1350));
		// Taking the max keeps overlapping beats from stacking the flash above their strength.
		beatFlash = Math.max(beatFlash, strength);
	}

	// -- packed values ------------

	/**
	 * Fills the packed effect state: {@code bodyRel.xyz, intensity, restore radius,
	 * (wave radius, wave strength) x4, beatFlash, death flash}. Radii are negative while absent,
	 * for the restore front and for every wave.
	 */
	public static void fill(class_243 camera, float[] out) {
		// When inactive, out is zeros except -1 for the restore and wave radii, which marks them
		// absent.
		Arrays.fill(out, 0.0F);
		if (!active) {
			out[4] = -1;
			for (int i = 0; i < WAVES; i++)
				out[5 + i * 2] = -1;
			return;
		}
		float t = time();
		out[0] = (float) (body.field_1352 - camera.field_1352);
		out[1] = (float) (body.field_1351 - camera.field_1351);
		out[2] = (float) (body.field_1350 - camera.field_1350);
		float strength = class_3532.method_15363(t / FADE_IN, 0.0F, 1.0F);
		// Smoothstep of the 1.4 s fade-in: at t = 0.7 the linear 0.5 stays 0.5, while 0.25 becomes
		// about 0.16.
		strength = strength * strength * (3 - 2 * strength);
		if (endAt >= 0) {
			// A linear fade to zero over 0.6 s after end().
			strength *= 1 - class_3532.method_15363((t - endAt) / FADE_OUT, 0.0F, 1.0F);
		}
		if (foundAt >= 0) {
			float k = class_3532.method_15363((t - foundAt) / RESTORE_SECONDS, 0.0F, 1.0F);
			// The restore eases out as 1 - k², so 1.1 s after found() strength is multiplied by
			// 0.75.
			strength *= 1 - k * k;
		}
		out[3] = strength;
		// The restore radius grows 38 blocks each second from found().
		out[4] = foundAt >= 0 ? (t - foundAt) * RESTORE_SPEED : -1;
		for (int i = 0; i < WAVES; i++) {
			// Waves born in the future, such as a pending dub, read as absent.
			boolean live = !Float.isNaN(waveBirth[i]) && t >= waveBirth[i];
			out[5 + i * 2] = live ? (t - waveBirth[i]) * WAVE_SPEED : -1;
			out[6 + i * 2] = live ? waveStrength[i] : 0;
		}
		out[13] = beatFlash;
		// The death flash falls linearly from 1 at start to 0 at 1.2 s.
		out[14] = 1 - class_3532.method_15363(t / DEATH_FLASH, 0.0F, 1.0F);
	}
}
