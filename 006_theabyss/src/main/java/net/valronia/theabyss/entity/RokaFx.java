/*
 * Static helpers that stage the sounds and particles for each of Roka's attacks and states. Each
 * method takes the level and a point or an entity, plays its sounds there, then emits particles
 * through RingFx's emit, burst, wave and implode. Five private factories fix the particle type and
 * flag value for each particle kind, and callers adjust the result with drag, gravity or flags.
 * Tints come from the three shared constants and are often alternated by index parity so
 * neighbouring particles differ. The class keeps no state; its only shared input is the level's
 * random source.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.valronia.theabyss.init.TheabyssModParticleTypes;
import net.valronia.theabyss.ring.fx.FxOptions;
import net.valronia.theabyss.ring.fx.RingFx;

/**
 * The sound and particle staging for Roka's fight. Every attack and state calls into here rather
 * than spawning its effects inline.
 */
final class RokaFx {

	/** Primary tint. */
	static final int MINT = 0xFFA0;

	/** Secondary tint, alternated with {@link #MINT}. */
	static final int CYAN = 0xF0FF;

	/** Pale accent tint. */
	static final int PALE = 0xC2FFDD;

	/**
	 * Private and empty, so the class is never instantiated and every member is used statically.
	 */
	private RokaFx() {
	}

	// ----- Particle helpers -----

	private static FxOptions sparkle(final int color, final float size, final int lifetime) {
		// Each factory pins one particle type and its flag value, so call sites choose only tint,
		// size and lifetime.
		return TheabyssModParticleTypes.FX_SPARKLE.get().of(color, size, lifetime, 0x02);
	}

	private static FxOptions zap(final int color, final float size, final int lifetime) {
		return TheabyssModParticleTypes.FX_ZAP.get().of(color, size, lifetime, 0x12);
	}

	private static FxOptions orb(final int color, final float size, final int lifetime) {
		return TheabyssModParticleTypes.FX_ORB.get().of(color, size, lifetime, 0x04);
	}

	private static FxOptions flame(final int color, final float size, final int lifetime) {
		return TheabyssModParticleTypes.FX_FLAME.get().of(color, size, lifetime, 0x01);
	}

	private static FxOptions smoke(final int color, final float size, final int lifetime) {
		return TheabyssModParticleTypes.FX_SMOKE.get().of(color, size, lifetime, 0x88);
	}

	/** A flat ring lying just above the given point. */
	private static void ring(final class_3218 level, final class_243 center, final int color, final float maxRadius,
			final int lifetime) {
		// The FX_RING options take maxRadius and lifetime unchanged, and the ring is placed 0.06
		// above center.
		RingFx.emit(level,
				TheabyssModParticleTypes.FX_RING.get().of(color, maxRadius, lifetime, 0x48),
				center.method_1031(0.0, 0.06, 0.0), class_243.field_1353);
	}

	/** Block dust from whatever lies just below the point; nothing when that is air. */
	private static void dust(final class_3218 level, final class_243 at, final int count, final double spread) {
		// Samples the block half a unit below the point, so a point at y 64.0 reads the position
		// built from y 63.5.
		final class_2338 ground = class_2338.method_49637(at.field_1352, at.field_1351 - 0.5, at.field_1350);
		final class_2680 block = level.method_8320(ground);
		if (block.method_26215()) {
			return;
		}
		// Particles of that block's state start 0.1 above the point, with the caller's spread on
		// both horizontal axes and a fixed 0.1 vertically.
		level.method_14199(new class_2388(class_2398.field_11217, block),
				at.field_1352, at.field_1351 + 0.1, at.field_1350, count, spread, 0.1, spread, 0.2);
	}

	// ----- Punches -----

	static void hook(final class_3218 level, final class_243 fist, final boolean connected) {
		// The sound depends on connected, so a hit and a whiff sound different; the sparkle burst
		// below is added only on a hit.
		level.method_43128(null, fist.field_1352, fist.field_1351, fist.field_1350,
				connected ? class_3417.field_14840 : class_3417.field_14706,
				class_3419.field_15251, 1.2F, 0.6F);
		if (connected) {
			RingFx.burst(level, sparkle(MINT, 0.20F, 10), fist, 10, 0.3, 0.15);
		}
	}

	static void uppercut(final class_3218 level, final class_243 fist, final boolean connected) {
		level.method_43128(null, fist.field_1352, fist.field_1351, fist.field_1350, class_3417.field_15240,
				class_3419.field_15251, 1.2F, 0.8F);
		// A missed uppercut stops after its sound, with no particles.
		if (!connected) {
			return;
		}
		for (int i = 0; i < 14; i++) {
			// Even indexes make cyan zaps and odd ones pale sparkles, so the 14 particles split
			// seven and seven; drag 0.85 applies to both.
			final FxOptions glyph = (i % 2 == 0 ? zap(CYAN, 0.28F, 10) : sparkle(PALE, 0.22F, 12)).drag(0.85F);
			// Every particle draws its own random values: (r - 0.5) * 0.3 centres the horizontal
			// parts on zero, and 0.3 + r * 0.4 keeps the upward part at least 0.3 for draws of
			// zero or more.
			RingFx.emit(level, glyph, fist, new class_243(
					(level.method_8409().method_43058() - 0.5) * 0.3,
					0.3 + level.method_8409().method_43058() * 0.4,
					(level.method_8409().method_43058() - 0.5) * 0.3));
		}
	}

	/** A ground slam that sweeps a cone in front of him. */
	static void smash(final class_3218 level, final class_243 center, final class_243 forward, final double range,
			final double halfAngle) {
		level.method_43128(null, center.field_1352, center.field_1351, center.field_1350,
				class_3417.field_15152.comp_349(), class_3419.field_15251, 0.9F, 0.6F);
		level.method_43128(null, center.field_1352, center.field_1351, center.field_1350, class_3417.field_14833,
				class_3419.field_15251, 0.8F, 0.5F);
		// The slam adds a mint ring of radius 1.8, a pale orb raised 0.3 and block dust before the
		// cone streaks.
		ring(level, center, MINT, 1.8F, 12);
		RingFx.emit(level, orb(PALE, 1.8F, 6), center.method_1031(0.0, 0.3, 0.0), class_243.field_1353);
		dust(level, center, 40, 1.0);

		// outward streaks along nine rays spread across the cone.
		final class_5819 random = level.method_8409();
		// ray runs from -4 to 4, so (ray / 4.0) * halfAngle spans -halfAngle to +halfAngle in nine
		// even steps; ray 2 with a halfAngle of 0.6 passes 0.3 to method_1024.
		for (int ray = -4; ray <= 4; ray++) {
			final class_243 dir = forward.method_1024((float) ((ray / 4.0) * halfAngle));
			// Points step out from 1.0 by 0.9 while within range, so a range of 4.0 gives 1.0,
			// 1.9, 2.8 and 3.7, and a range below 1.0 gives none.
			for (double d = 1.0; d <= range; d += 0.9) {
				final class_243 at = center.method_1019(dir.method_1021(d)).method_1031(0.0, 0.1, 0.0);
				// A draw of 0 from method_43048(3) picks a cyan zap, and any other draw picks a
				// mint sparkle; the negative gravity applies to both.
				final FxOptions glyph = (random.method_43048(3) == 0 ? zap(CYAN, 0.26F, 10) : sparkle(MINT, 0.24F, 12))
						.gravity(-0.01F);
				// Velocity is dir scaled by 0.12 plus an upward 0.05 + r * 0.06.
				RingFx.emit(level, glyph, at,
						dir.method_1021(0.12).method_1031(0.0, 0.05 + random.method_43058() * 0.06, 0.0));
			}
		}
	}

	static void roar(final class_3218 level, final class_1309 roka) {
		// Both sounds play at 90% of the entity's height, the same point the spark circle below is
		// thrown from.
		final class_243 head = roka.method_19538().method_1031(0.0, roka.method_17682() * 0.9, 0.0);
		level.method_43128(null, head.field_1352, head.field_1351, head.field_1350, class_3417.field_14733,
				class_3419.field_15251, 2.2F, 0.7F);
		level.method_43128(null, head.field_1352, head.field_1351, head.field_1350, class_3417.field_14937,
				class_3419.field_15251, 1.4F, 0.5F);

		// The wave reaches radius 10, matching the outermost of three rings that grow to 4, 7 and
		// 10 with lifetimes 16, 20 and 24.
		RingFx.wave(level, roka.method_19538(), 10.0F, 20, MINT);
		ring(level, roka.method_19538(), MINT, 4.0F, 16);
		ring(level, roka.method_19538(), CYAN, 7.0F, 20);
		ring(level, roka.method_19538(), PALE, 10.0F, 24);

		// a circle of sparks thrown outward from the head.
		for (int i = 0; i < 24; i++) {
			// Angles step by 2π/24, which is 15 degrees; at i = 6 the angle is π/2 and the
			// velocity is (0, 0.05, 0.5), so each spark leaves at horizontal speed 0.5.
			final double a = i * Math.PI * 2.0 / 24.0;
			final FxOptions glyph = sparkle(i % 2 == 0 ? MINT : CYAN, 0.26F, 18).drag(0.9F);
			RingFx.emit(level, glyph, head, new class_243(Math.cos(a) * 0.5, 0.05, Math.sin(a) * 0.5));
		}
	}

	// ----- The long fight -----

	/** Flame at the horns and sparks on the body, emitted every third tick. */
	static void rage(final class_3218 level, final class_1309 roka, final int tick) {
		// Only ticks divisible by 3 emit: ticks 0, 3 and 6 produce effects, while 1, 2, 4 and 5
		// return early.
		if (tick % 3 != 0) {
			return;
		}
		final class_5819 random = level.method_8409();

		// The flame spawns 0.2 above the entity's full height, with up to 0.3 of horizontal jitter
		// each way.
		final class_243 horns = roka.method_19538().method_1031(
				(random.method_43058() - 0.5) * 0.6,
				roka.method_17682() + 0.2,
				(random.method_43058() - 0.5) * 0.6);
		final FxOptions tongue = flame(random.method_43056() ? MINT : CYAN, 0.30F, 12).gravity(-0.02F);
		RingFx.emit(level, tongue, horns, new class_243(0.0, 0.04, 0.0));

		// The body spark lands between 30% and 70% of the height, with up to 0.6 of horizontal
		// jitter each way.
		final class_243 body = roka.method_19538().method_1031(
				(random.method_43058() - 0.5) * 1.2,
				roka.method_17682() * (0.3 + random.method_43058() * 0.4),
				(random.method_43058() - 0.5) * 1.2);
		RingFx.emit(level, sparkle(MINT, 0.18F, 10), body, new class_243(0.0, 0.03, 0.0));
	}

	static void scrape(final class_3218 level, final class_1309 roka) {
		level.method_43128(null, roka.method_23317(), roka.method_23318(), roka.method_23321(), class_3417.field_22257,
				class_3419.field_15251, 1.4F, 0.6F);
		dust(level, roka.method_19538(), 12, 0.5);
		// The smoke sits at 80% of the height and is given zero velocity.
		RingFx.emit(level, smoke(0x8FA39A, 0.9F, 16),
				roka.method_19538().method_1031(0.0, roka.method_17682() * 0.8, 0.0), new class_243(0.0, 0.0, 0.0));
	}

	static void chargeStep(final class_3218 level, final class_1309 roka) {
		dust(level, roka.method_19538(), 6, 0.4);
		// This horn sparkle uses 75% of the height, lower than the height + 0.2 flame point in
		// rage.
		final class_243 horns = roka.method_19538().method_1031(0.0, roka.method_17682() * 0.75, 0.0);
		RingFx.emit(level, sparkle(MINT, 0.20F, 10), horns, class_243.field_1353);
	}

	static void gore(final class_3218 level, final class_1309 victim) {
		// The sound and both bursts are centred at half the victim's height.
		final class_243 at = victim.method_19538().method_1031(0.0, victim.method_17682() * 0.5, 0.0);
		level.method_43128(null, at.field_1352, at.field_1351, at.field_1350, class_3417.field_22258,
				class_3419.field_15251, 1.6F, 0.6F);
		RingFx.burst(level, zap(CYAN, 0.30F, 12), at, 14, 0.4, 0.25);
		RingFx.burst(level, sparkle(PALE, 0.22F, 14), at, 10, 0.4, 0.15);
	}

	static void wall(final class_3218 level, final class_243 at) {
		level.method_43128(null, at.field_1352, at.field_1351, at.field_1350,
				class_3417.field_15152.comp_349(), class_3419.field_15251, 0.7F, 0.6F);
		// Uses the same sound id as smash and land at a lower volume, with a single burst of 24
		// pale sparkles.
		RingFx.burst(level, sparkle(PALE, 0.26F, 24), at, 24, 0.8, 0.16);
	}

	// ----- The leap -----

	/** The jump. The landing zone is telegraphed for the whole flight. */
	static void leap(final class_3218 level, final class_243 from, final class_243 landing, final float radius,
			final int airTicks) {
		// The takeoff effects all play at from: two sounds, dust and a small mint ring.
		level.method_43128(null, from.field_1352, from.field_1351, from.field_1350, class_3417.field_14929,
				class_3419.field_15251, 1.6F, 0.6F);
		level.method_43128(null, from.field_1352, from.field_1351, from.field_1350, class_3417.field_14550,
				class_3419.field_15251, 1.0F, 0.6F);
		dust(level, from, 30, 0.8);
		ring(level, from, MINT, 2.0F, 10);

		// mark where he will come down.
		RingFx.implode(level, landing, radius, airTicks, CYAN);
		// The landing rings last airTicks + 4, so with 20 air ticks they last 24, four longer than
		// the implode's airTicks; the inner ring is 0.4 of radius, which is 2.0 for a radius of 5.
		ring(level, landing, CYAN, radius, airTicks + 4);
		ring(level, landing, MINT, radius * 0.4F, airTicks + 4);
	}

	/** The fall. */
	static void land(final class_3218 level, final class_243 at, final float radius) {
		level.method_43128(null, at.field_1352, at.field_1351, at.field_1350,
				class_3417.field_15152.comp_349(), class_3419.field_15251, 1.1F, 0.7F);
		level.method_43128(null, at.field_1352, at.field_1351, at.field_1350, class_3417.field_14833,
				class_3419.field_15251, 1.0F, 0.4F);

		// The wave reaches one block past radius and the rings sit at radius and 0.6 of it, lining
		// up with leap's markers when both get the same radius.
		RingFx.wave(level, at, radius + 1.0F, 18, MINT);
		ring(level, at, PALE, radius, 14);
		ring(level, at, CYAN, radius * 0.6F, 16);
		dust(level, at, 60, 1.6);

		final class_5819 random = level.method_8409();
		// The 26 zaps alternate mint and cyan, each with a random heading a, a horizontal speed s
		// from 0.15 to 0.45 and an upward 0.25 to 0.55; their gravity is positive, unlike the
		// negative values elsewhere.
		for (int i = 0; i < 26; i++) {
			final double a = random.method_43058() * Math.PI * 2.0;
			final double s = 0.15 + random.method_43058() * 0.3;
			final FxOptions glyph = zap(i % 2 == 0 ? MINT : CYAN, 0.28F, 12)
					.gravity(0.04F).flags(0x32);
			RingFx.emit(level, glyph, at.method_1031(0.0, 0.2, 0.0),
					new class_243(Math.cos(a) * s, 0.25 + random.method_43058() * 0.3, Math.sin(a) * s));
		}
	}

	static void hitSpark(final class_3218 level, final class_1309 victim) {
		// A single mint burst at the victim's mid-height, the same placement gore uses.
		RingFx.burst(level, sparkle(MINT, 0.22F, 12),
				victim.method_19538().method_1031(0.0, victim.method_17682() * 0.5, 0.0), 10, 0.4, 0.15);
	}
}
