/*
 * Runs one scheduled barrage of ground circles for the nightblade fight. The constructor fixes
 * count, spacing and warning delay from kind and phase; tick, called once per game tick with the
 * shared combat helper, places circles on a fixed cadence, sparks the pending ones and resolves
 * each strike on its scheduled tick. Spots come from hunt or mine and are snapped to the ground
 * through the combat helper. The circle list and the age counter are the only changing state, and
 * only tick advances them.
 */
package net.valronia.theabyss.boss.nightblade;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.init.TheabyssModSounds;
import net.valronia.theabyss.network.NightbladeStormMessage;

/**
 * The nightblade's storm: marked circles set down one after another and each strikes after a delay. {@link Kind#HUNT} circles land on
 * or near the target, every other one at its predicted position; {@link Kind#MINEFIELD} circles scatter over the field, every fourth one
 * near the target.
 */
final class NightbladeStorm {

	enum Kind { HUNT, MINEFIELD }

	/** The strike radius around each circle. */
	static final double RADIUS = 1.8;

	/**
	 * Damage multiplier applied to strikes while the storm is red.
	 */
	private static final float RED_DAMAGE = 1.25F;

	private static final double FIELD_RADIUS = 13.0;

	/**
	 * strikeAt is a value of this storm's own age counter, not world time.
	 */
	private record Circle(class_243 at, int strikeAt) {
	}

	private final Kind kind;
	private final int total;
	private final int interval;
	private final int delay;
	private final class_243 field;
	private final boolean red;
	private final List<Circle> circles = new ArrayList<>();
	/**
	 * Counts placement attempts, including ones where no spot was found.
	 */
	private int placed;
	private int age;

	NightbladeStorm(Kind kind, int phase, class_243 field) {
		this.kind = kind;
		this.field = field;
		this.red = phase == 3;
		if (kind == Kind.HUNT) {
			// Any phase other than 1 or 2 takes the largest count, but only phase 3 turns the
			// storm red.
			total = switch (phase) { case 1 -> 6; case 2 -> 8; default -> 10; };
			interval = 14;
			delay = 40;
		} else {
			total = switch (phase) { case 1 -> 14; case 2 -> 18; default -> 22; };
			// Example: minefield phase 3 places 22 circles 5 ticks apart, the last at age 105,
			// which strikes at 155.
			interval = switch (phase) { case 3 -> 5; default -> 6; };
			delay = 50;
		}
	}

	/** Ticks the storm; true once every circle has been placed and has struck. */
	boolean tick(NightbladeCombat combat, class_3218 level, class_1309 target) {
		// age starts at 0, so the first circle goes down on the first tick.
		if (placed < total && age % interval == 0) {
			// Incremented before a spot is chosen, so the first hunt circle sees placed == 1 and
			// aims at the prediction; placed still rises when no spot is found.
			placed++;
			class_243 at = kind == Kind.HUNT ? hunt(combat, target) : mine(combat, target);
			if (at != null) place(combat, level, at);
		}
		for (int i = 0; i < circles.size(); i++) {
			Circle c = circles.get(i);
			if (age == c.strikeAt) {
				strike(combat, level, c.at);
			} else if (age < c.strikeAt && (c.strikeAt - age) % 5 == 0) {
				combat.particles(level, spark(), c.at.field_1352, c.at.field_1351 + 0.2, c.at.field_1350, 4, 0.9, 0.05, 0.9, 0.0);
			}
		}
		age++;
		// Done ten ticks after the last strike. Example: hunt phase 1 places at ages 0 to 70, the
		// last strikes at 110, and this returns true on the call where age was 120. With no
		// circles at all it ends as soon as every attempt is used.
		return placed >= total && age > (circles.isEmpty() ? 0 : circles.get(circles.size() - 1).strikeAt) + 10;
	}

	/** Odd circles aim at the target's predicted spot, even ones at its current spot, each jittered a little. */
	private class_243 hunt(NightbladeCombat combat, class_1309 target) {
		// Predicting delay ticks ahead aims at where the target may be when this circle strikes.
		class_243 aim = placed % 2 == 1 ? combat.predict(target, delay) : target.method_19538();
		double angle = combat.boss.method_59922().method_43058() * Math.PI * 2;
		double off = combat.boss.method_59922().method_43058() * 1.2;
		// The jitter is up to 1.2 blocks in a random direction.
		class_243 spot = ground(combat, aim.method_1031(Math.cos(angle) * off, 0, Math.sin(angle) * off));
		// Falls back to the target's own position if the jittered spot has no ground; this may
		// still be null, and then tick places nothing.
		return spot != null ? spot : ground(combat, target.method_19538());
	}

	/** Scatters circles over the field, every fourth one near the target; null if no free spot is found. */
	private class_243 mine(NightbladeCombat combat, class_1309 target) {
		// placed is already incremented, so this picks the 4th, 8th, 12th circle and so on.
		boolean near = placed % 4 == 0;
		for (int attempt = 0; attempt < 12; attempt++) {
			class_243 centre = near ? target.method_19538() : field;
			double reach = near ? 3.0 : FIELD_RADIUS;
			double angle = combat.boss.method_59922().method_43058() * Math.PI * 2;
			// The square root of the uniform draw spreads spots evenly over the disc's area
			// instead of crowding its centre.
			double d = Math.sqrt(combat.boss.method_59922().method_43058()) * reach;
			// The ground search starts from the target's height, even for spots around the field
			// centre.
			class_243 spot = ground(combat, new class_243(centre.field_1352 + Math.cos(angle) * d, target.method_23318(), centre.field_1350 + Math.sin(angle) * d));
			if (spot != null && free(spot)) return spot;
		}
		return null;
	}

	/**
	 * Keeps x and z and takes the height from the combat helper; a NaN height means no ground was
	 * found and yields null.
	 */
	private class_243 ground(NightbladeCombat combat, class_243 at) {
		double y = combat.groundY(at.field_1352, at.field_1351, at.field_1350);
		return Double.isNaN(y) ? null : new class_243(at.field_1352, y, at.field_1350);
	}

	/** Keeps pending circles at least two radii apart. */
	private boolean free(class_243 spot) {
		for (Circle c : circles) {
			// 12.96 is 3.6 squared, twice RADIUS, compared against a squared distance; circles
			// that have already struck no longer block.
			if (c.strikeAt > age && c.at.method_1025(spot) < 12.96) return false;
		}
		return true;
	}

	private void place(NightbladeCombat combat, class_3218 level, class_243 spot) {
		// The strike tick is fixed here, delay ticks after placement.
		circles.add(new Circle(spot, age + delay));
		NightbladeStormMessage.around(level, combat.boss.method_5628(), spot, delay, red);
		level.method_43128(null, spot.field_1352, spot.field_1351, spot.field_1350, TheabyssModSounds.NIGHTBLADE_STORM_CIRCLE.get(),
				class_3419.field_15251, 1.6f, 0.9f + combat.boss.method_59922().method_43057() * 0.2f);
	}

	/**
	 * Built once and shared by every red storm.
	 */
	private static final class_2394 RED_SPARK = new class_2390(class_243.method_24457(0xFF5959).method_46409(), 0.9f);

	private class_2394 spark() {
		return red ? RED_SPARK : class_2398.field_29644;
	}

	/** The strike: sound, sparks and a screen shake; every enemy inside the circle takes magic damage (more in the red phase) and weak electricity. */
	private void strike(NightbladeCombat combat, class_3218 level, class_243 spot) {
		level.method_43128(null, spot.field_1352, spot.field_1351, spot.field_1350, TheabyssModSounds.NIGHTBLADE_STORM_STRIKE.get(),
				class_3419.field_15251, 3.0f, 0.9f + combat.boss.method_59922().method_43057() * 0.2f);
		combat.particles(level, spark(), spot.field_1352, spot.field_1351 + 0.3, spot.field_1350, 30, 0.6, 0.4, 0.6, 0.25);
		combat.particles(level, class_2398.field_11237, spot.field_1352, spot.field_1351 + 0.3, spot.field_1350, 6, 0.5, 0.2, 0.5, 0.02);
		combat.shake(level, 28.0, 0.9f, 0.35f);
		var box = new class_238(spot.field_1352 - RADIUS, spot.field_1351 - 1.0, spot.field_1350 - RADIUS,
				spot.field_1352 + RADIUS, spot.field_1351 + 3.0, spot.field_1350 + RADIUS);
		for (class_1309 e : combat.enemiesIn(box)) {
			// An entity is hit when its distance from the spot is within RADIUS plus half of
			// method_17681; with 0.6 that limit is 2.1. The box only pre-filters, from one block
			// below the spot to three above.
			if (e.method_19538().method_1020(spot).method_37267() <= RADIUS + e.method_17681() * 0.5) {
				// Example: the red phase deals scaled(9) times 1.25.
				e.method_5643(combat.magicDamage(), combat.scaled(9f) * (red ? RED_DAMAGE : 1f));
				// Lasts 60 ticks at amplifier 0.
				e.method_6092(new class_1293(TheabyssModMobEffects.WEAK_ELECTRICITY.getDelegate(), 60, 0, false, false));
			}
		}
	}
}
