/*
 * Plays one ring finisher sound per burst of calls, logging each call and each actual play. Calls
 * are dropped with no local player, with the audio option off, or within 250 ms of the last play,
 * using wall-clock time kept in a static field shared by all callers.
 */
package net.valronia.theabyss.client.fx;

import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.configuration.ConfigConfiguration;

/** Plays the {@code theabyss:ring_finisher} sound locally when the audio option is on. */
public final class RingFinisherClient {
	private static final class_2960 SOUND = class_2960.method_60655("theabyss", "ring_finisher");
	private static final class_5819 RANDOM = class_5819.method_43047();
	// Plays arriving within this window of the last one are dropped, so finish events that land
	// together sound once.
	private static final long SAME_FINISHER_MS = 250;
	/**
	 * Wall-clock millis of the last play; it starts at 0, so the first call passes the window
	 * check.
	 */
	private static long lastPlayed;

	private RingFinisherClient() {
	}

	public static void play() {
		class_310 mc = class_310.method_1551();
		TheabyssMod.LOGGER.info("[RingFinisher] client received, config {}",
				ConfigConfiguration.RESONANT_LIKE_AUDIO.get());
		if (mc.field_1724 == null || !ConfigConfiguration.RESONANT_LIKE_AUDIO.get()) return;
		long now = System.currentTimeMillis();
		// Dropped calls do not move the window: with a play at 1000 ms, a call at 1200 ms is
		// dropped and one at 1250 ms plays.
		if (now - lastPlayed < SAME_FINISHER_MS) return;
		lastPlayed = now;
		// Pitch varies so repeated plays do not sound identical.
		float pitch = 0.9F + RANDOM.method_43057() * 0.2F;
		var sound = new class_1109(SOUND, class_3419.field_15248, 1.0F, pitch, RANDOM,
				false, 0, class_1113.class_1114.field_5478, 0, 0, 0, true);
		mc.method_1483().method_4873(sound);
		TheabyssMod.LOGGER.info("[RingFinisher] client play pitch {}", pitch);
	}
}
