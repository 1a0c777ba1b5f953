/*
 * Tracks one pending parry per player: attempt stamps the world time of a right-click, and consume
 * later checks that stamp against a window and deletes it on success, so each booked click can
 * parry at most once. The map is static state shared by both methods, keyed weakly by player, and
 * both read the same world clock, so an attempt must be booked before consume can succeed.
 */
package net.valronia.theabyss.boss.nightblade;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.valronia.theabyss.ring.ComeHere;

/**
 * Player-side parry windows for the nightblade. A right-click books a parry attempt; a later {@link #consume} spends it if it is still
 * within the given window of ticks.
 */
public final class NightbladeParry {

	/** The standard parry window: ticks after a right-click in which a parry is live (~0.55s). */
	public static final int WINDOW = 11;

	/** The wider mini-boss window (~0.75s). */
	public static final int MINI_BOSS_WINDOW = 15;

	/**
	 * Minimum ticks between booked attempts, longer than both windows, so spam-clicking cannot
	 * keep a parry live without end. Example: booked at tick 100, a click at 110 is ignored, and a
	 * consume at 112 with the standard window sees age 12 and fails.
	 */
	static final int LOCKOUT = 16;

	/**
	 * Weak keys let an entry vanish once nothing else holds the player; otherwise an entry is
	 * removed only by a successful consume.
	 */
	private static final Map<class_1657, Long> ATTEMPTS = new WeakHashMap<>();

	private NightbladeParry() {}

	/** The shared parry effect: a flash, sparks and two clash sounds at {@code at}. */
	public static void playParryEffect(class_3218 level, class_243 at) {
		level.method_14199(class_2398.field_11236, at.field_1352, at.field_1351, at.field_1350, 1, 0d, 0d, 0d, 0d);
		level.method_14199(class_2398.field_29644, at.field_1352, at.field_1351, at.field_1350, 30, 0.4, 0.4, 0.4, 0.4);
		level.method_14199(class_2398.field_22246, at.field_1352, at.field_1351, at.field_1350, 12, 0.3, 0.3, 0.3, 0.08);
		level.method_43128(null, at.field_1352, at.field_1351, at.field_1350, class_3417.field_15152.comp_349(), class_3419.field_15248, 0.9f, 1.5f);
		level.method_43128(null, at.field_1352, at.field_1351, at.field_1350, class_3417.field_14833, class_3419.field_15248, 0.6f, 1.8f);
	}

	/** Books a parry attempt from a right-click; inside the lockout nothing new arms. Empty-handed players (unless pulling) and spectators never arm it. */
	public static void attempt(class_3222 player) {
		// && binds tighter than ||, so this reads (empty hand and not pulling) or spectator.
		if (player.method_6047().method_7960() && !ComeHere.pulling(player) || player.method_7325()) return;
		long now = player.method_37908().method_8510();
		Long last = ATTEMPTS.get(player);
		// A negative difference means the clock went backward, which is treated like an expired
		// stamp and re-arms.
		if (last == null || now - last < 0 || now - last >= LOCKOUT) ATTEMPTS.put(player, now);
	}

	/** Consumes a fresh standard-window parry for {@code player}, or returns false. */
	static boolean consume(class_1657 player) {
		return consume(player, WINDOW);
	}

	/** Consumes a fresh parry within {@code window} ticks for {@code player}, or returns false. */
	public static boolean consume(class_1657 player, int window) {
		Long last = ATTEMPTS.get(player);
		if (last == null) return false;
		long age = player.method_37908().method_8510() - last;
		// A failed check leaves the stamp in place, and a negative age never counts.
		if (age >= 0 && age <= window) {
			// Removing the entry also ends the lockout, so the next right-click arms at once.
			ATTEMPTS.remove(player);
			return true;
		}
		return false;
	}
}
