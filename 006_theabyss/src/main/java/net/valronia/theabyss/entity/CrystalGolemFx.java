/*
 * Turns the crystal golem's attacks into sound and particles, all from the server side. Each
 * static method matches one moment of a fight and plays sounds at a point, then emits the mod's
 * particles through RingFx. Small private builders give each particle type its options, which
 * callers may then change with drag, gravity or flags. The only shared state is the three palette
 * colours, which the shard entity also reads for its client trail. Every method needs a server
 * level and holds no state between calls.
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
 * Presentation for {@link CrystalGolemEntity}: sounds played on the server level for everyone in
 * range, and the mod's own particle types, all emitted from the server.
 */
final class CrystalGolemFx {

	// The palette: pink, lilac and a pale highlight.
	static final int PINK = 0xFF6FE0;
	static final int LILAC = 0xB27CFF;
	static final int PALE = 0xFFD2F6;

	/**
	 * Holds only static helpers, so it is never instantiated.
	 */
	private CrystalGolemFx() {
	}

	/**
	 * Each builder below makes the options for one of the mod's particle types from the colour,
	 * scale and lifetime it is given. The last argument is fixed for each type and passed as it
	 * stands.
	 */
	private static FxOptions sparkle(int color, float scale, int lifetime) {
		return TheabyssModParticleTypes.FX_SPARKLE.get().of(color, scale, lifetime, 2);
	}

	private static FxOptions zap(int color, float scale, int lifetime) {
		return TheabyssModParticleTypes.FX_ZAP.get().of(color, scale, lifetime, 18);
	}

	private static FxOptions orb(int color, float scale, int lifetime) {
		return TheabyssModParticleTypes.FX_ORB.get().of(color, scale, lifetime, 4);
	}

	private static FxOptions wisp(int color, float scale, int lifetime) {
		return TheabyssModParticleTypes.FX_WISP.get().of(color, scale, lifetime, 1);
	}

	private static FxOptions smoke(int color, float scale, int lifetime) {
		return TheabyssModParticleTypes.FX_SMOKE.get().of(color, scale, lifetime, 0b10001000);
	}

	/**
	 * Emits one ring particle 0.06 above the centre so it sits just over the floor, with zero
	 * velocity so it stays in place. Every caller passes the ring's radius as the scale.
	 */
	private static void ring(class_3218 level, class_243 centre, int color, float scale, int lifetime) {
		RingFx.emit(level, TheabyssModParticleTypes.FX_RING.get().of(color, scale, lifetime, 72),
				centre.method_1031(0, 0.06, 0), class_243.field_1353);
	}

	/** A ring of sparkle micro-runes around {@code centre}, drifting tangentially. */
	private static void runes(class_3218 level, class_243 centre, int color, double radius, int count, double speed,
			float scale, int lifetime) {
		// Spaces the sparkles evenly on the circle, so a count of 18 puts them 20 degrees apart.
		// The velocity (-sin, 0, cos) is at right angles to the radius, so each mote drifts around
		// the circle rather than outward. A negative speed turns the drift the other way, which is
		// how slamImpact makes its two rune circles spin in opposite directions.
		for (int i = 0; i < count; i++) {
			double angle = Math.PI * 2 * i / count;
			class_243 pos = centre.method_1031(Math.cos(angle) * radius, 0.1, Math.sin(angle) * radius);
			class_243 velocity = new class_243(-Math.sin(angle), 0, Math.cos(angle)).method_1021(speed);
			RingFx.emit(level, sparkle(color, scale, lifetime).drag(0.9f), pos, velocity);
		}
	}

	// --- iron constructs ---------------------------------------------------------

	static void ironCharge(class_3218 level, CrystalGolemEntity golem) {
		// Both sounds play at the same point 1.5 above the golem's feet, with different volume and
		// pitch, so they layer.
		level.method_43128(null, golem.method_23317(), golem.method_23318() + 1.5, golem.method_23321(),
				class_3417.field_43154, class_3419.field_15251, 1.6f, 0.6f);
		level.method_43128(null, golem.method_23317(), golem.method_23318() + 1.5, golem.method_23321(),
				class_3417.field_14891, class_3419.field_15251, 0.8f, 1.6f);
	}

	/**
	 * The strike landing: impact sounds plus a burst of motes driven out along the strike, with a
	 * pink core and a pale flash.
	 */
	static void ironHit(class_3218 level, class_243 fist, class_243 forward) {
		// Three impact sounds layer at the fist before the motes are emitted.
		level.method_43128(null, fist.field_1352, fist.field_1351, fist.field_1350,
				class_3417.field_14649, class_3419.field_15251, 1.4f, 0.55f);
		level.method_43128(null, fist.field_1352, fist.field_1351, fist.field_1350,
				class_3417.field_26979, class_3419.field_15251, 1.4f, 0.7f);
		level.method_43128(null, fist.field_1352, fist.field_1351, fist.field_1350,
				class_3417.field_15152.comp_349(), class_3419.field_15251, 0.5f, 1.4f);
		class_5819 random = level.method_8409();
		// Each of the 26 motes flies along forward at a random speed from 0.25 to 0.7, plus
		// scatter. The vertical term (r - 0.3) * 0.4 ranges from -0.12 to 0.28, so the spray leans
		// upward.
		for (int i = 0; i < 26; i++) {
			class_243 velocity = forward.method_1021(0.25 + random.method_43058() * 0.45).method_1031(
					(random.method_43058() - 0.5) * 0.5,
					(random.method_43058() - 0.3) * 0.4,
					(random.method_43058() - 0.5) * 0.5);
			// Every third mote becomes a pink zap, and for those this colour goes unused. The
			// other motes are sparkles whose colour alternates: i = 1 is pale, i = 2 is pink, i =
			// 4 is pink and i = 5 is pale.
			int color = i % 3 == 0 ? PINK : (i % 2 == 0 ? PINK : PALE);
			FxOptions mote = (i % 3 == 0 ? zap(PINK, 0.32f, 9) : sparkle(color, 0.24f, 14)).drag(0.82f);
			RingFx.emit(level, mote, fist, velocity);
		}
		// Two still orbs at the same point: a large pink core with a smaller pale flash over it.
		RingFx.emit(level, orb(PINK, 1.6f, 6), fist, class_243.field_1353);
		RingFx.emit(level, orb(PALE, 0.9f, 4), fist, class_243.field_1353);
	}

	/** The whiff: the swing cutting nothing. */
	static void ironMiss(class_3218 level, class_243 fist) {
		level.method_43128(null, fist.field_1352, fist.field_1351, fist.field_1350,
				class_3417.field_14706, class_3419.field_15251, 1.2f, 0.5f);
		RingFx.burst(level, sparkle(PINK, 0.2f, 10), fist, 10, 0.3, 0.12);
	}

	/** The strike being parried. */
	static void ironParried(class_3218 level, class_243 fist) {
		level.method_43128(null, fist.field_1352, fist.field_1351, fist.field_1350,
				class_3417.field_26942, class_3419.field_15251, 1.5f, 0.8f);
		// A parry gives three times as many sparkles as a miss, and paler ones (30 against 10).
		RingFx.burst(level, sparkle(PALE, 0.26f, 16), fist, 30, 0.5, 0.25);
	}

	/** A small burst where the punch lands. */
	static void punchHit(class_3218 level, class_243 fist) {
		RingFx.burst(level, sparkle(PINK, 0.2f, 10), fist, 8, 0.3, 0.15);
	}

	// --- ground abilities ----------------------------------------------------------

	static void slamRaise(class_3218 level, CrystalGolemEntity golem) {
		// Same sound as ironCharge, but placed 2.0 above the feet and pitched lower.
		level.method_43128(null, golem.method_23317(), golem.method_23318() + 2.0, golem.method_23321(),
				class_3417.field_43154, class_3419.field_15251, 1.4f, 0.5f);
	}

	/**
	 * The slam's telegraph on the floor: a lilac implosion, a lilac and a pink ring and a circle
	 * of lilac runes.
	 */
	static void slamTelegraph(class_3218 level, class_243 centre, float radius) {
		// The outer lilac ring takes the full radius, the pink one 0.45 of it, and the runes sit
		// in between at 0.72. For a radius of 6 that gives rings at 6 and 2.7 and runes at 4.32.
		RingFx.implode(level, centre, radius, 14, LILAC);
		ring(level, centre, LILAC, radius, 16);
		ring(level, centre, PINK, radius * 0.45f, 16);
		runes(level, centre, LILAC, radius * 0.72, 18, 0.05, 0.22f, 16);
		level.method_43128(null, centre.field_1352, centre.field_1351, centre.field_1350,
				class_3417.field_14703, class_3419.field_15251, 0.9f, 1.8f);
	}

	/** The slam landing: sounds, the ground wave, rings, debris and dust. */
	static void slamImpact(class_3218 level, class_243 centre, float radius) {
		level.method_43128(null, centre.field_1352, centre.field_1351, centre.field_1350,
				class_3417.field_15152.comp_349(), class_3419.field_15251, 1.0f, 0.6f);
		level.method_43128(null, centre.field_1352, centre.field_1351, centre.field_1350,
				class_3417.field_14833, class_3419.field_15251, 1.0f, 0.5f);
		level.method_43128(null, centre.field_1352, centre.field_1351, centre.field_1350,
				class_3417.field_26979, class_3419.field_15251, 1.8f, 0.6f);
		RingFx.wave(level, centre, radius, 20, PINK);
		// rings at three radii
		ring(level, centre, PINK, radius, 20);
		// For a radius of 5 the rings fall at 5, 3.6 and 1.9. The rune circles below fall at 2.75
		// and 4.3 and spin in opposite directions.
		ring(level, centre, LILAC, radius * 0.72f, 24);
		ring(level, centre, PALE, radius * 0.38f, 28);
		runes(level, centre, PINK, radius * 0.55, 24, 0.08, 0.26f, 22);
		runes(level, centre, LILAC, radius * 0.86, 32, -0.06, 0.22f, 22);
		// a pink flash at the centre, the debris arcing out
		RingFx.emit(level, orb(PINK, 2.4f, 7), centre.method_1031(0, 0.3, 0), class_243.field_1353);
		// Each of the 30 debris zaps gets a random heading, a horizontal speed of 0.18 to 0.48 and
		// an upward speed of 0.25 to 0.6. Gravity of 0.04 then pulls them back down into arcs, and
		// their colour alternates pink and lilac by index.
		class_5819 random = level.method_8409();
		for (int i = 0; i < 30; i++) {
			double angle = random.method_43058() * Math.PI * 2;
			double arc = 0.18 + random.method_43058() * 0.3;
			class_243 velocity = new class_243(Math.cos(angle) * arc, 0.25 + random.method_43058() * 0.35,
					Math.sin(angle) * arc);
			RingFx.emit(level,
					zap(i % 2 == 0 ? PINK : LILAC, 0.3f, 12).gravity(0.04f).flags(0b110010),
					centre.method_1031(0, 0.2, 0), velocity);
		}
		// dust from the block underneath
		class_2338 under = class_2338.method_49637(centre.field_1352, centre.field_1351 - 0.5, centre.field_1350);
		// The block half a block below the centre gives the dust its texture. No dust is spawned
		// when that state is air.
		class_2680 ground = level.method_8320(under);
		if (!ground.method_26215()) {
			level.method_14199(new class_2388(class_2398.field_11217, ground),
					centre.field_1352, centre.field_1351 + 0.1, centre.field_1350, 60, 1.4, 0.1, 1.4, 0.25);
		}
		for (int i = 0; i < 10; i++) { // a ring of low smoke at the impact
			double angle = Math.PI * 2 * i / 10;
			// Ten puffs sit 36 degrees apart on a circle of radius 1.2. They move outward at 0.12
			// and rise slowly, and their colour is given directly rather than taken from the
			// palette.
			RingFx.emit(level, smoke(0x5A4A6A, 1.4f, 30),
					centre.method_1031(Math.cos(angle) * 1.2, 0.2, Math.sin(angle) * 1.2),
					new class_243(Math.cos(angle) * 0.12, 0.03, Math.sin(angle) * 0.12));
		}
	}

	/** The ground wave front during its travel: sparkles and wisps rising along the given radius. */
	static void waveFront(class_3218 level, class_243 centre, float radius) {
		// Uses at least 10 points, or else five per block of radius: a radius of 1 gives 10 and a
		// radius of 4 gives 20, so the front stays about as dense as it widens.
		int points = Math.max(10, (int) (radius * 5));
		class_5819 random = level.method_8409();
		for (int i = 0; i < points; i++) {
			// Adding a random fraction to i jitters each point inside its own slot, so repeated
			// calls don't draw the same angles. The negative gravity applied below lifts the
			// motes.
			double angle = Math.PI * 2 * (i + random.method_43058()) / points;
			class_243 at = centre.method_1031(Math.cos(angle) * radius, 0.15, Math.sin(angle) * radius);
			FxOptions mote = i % 3 == 0 ? wisp(LILAC, 0.32f, 10) : sparkle(PINK, 0.24f, 10);
			RingFx.emit(level, mote.gravity(-0.01f), at,
					new class_243(Math.cos(angle) * 0.05, 0.06 + random.method_43058() * 0.05, Math.sin(angle) * 0.05));
		}
	}

	/** A stomp: two small rings and dust from the floor. */
	static void eruptionStomp(class_3218 level, class_243 foot) {
		level.method_43128(null, foot.field_1352, foot.field_1351, foot.field_1350,
				class_3417.field_15152.comp_349(), class_3419.field_15251, 0.6f, 0.5f);
		level.method_43128(null, foot.field_1352, foot.field_1351, foot.field_1350,
				class_3417.field_43154, class_3419.field_15251, 1.6f, 0.7f);
		// These ring sizes are fixed, unlike the slam's, which scale with its radius.
		ring(level, foot, LILAC, 2.4f, 14);
		ring(level, foot, PINK, 1.3f, 12);
		// Raises the same under-foot dust as slamImpact, but with half the count and a narrower
		// spread.
		class_2338 under = class_2338.method_49637(foot.field_1352, foot.field_1351 - 0.5, foot.field_1350);
		class_2680 ground = level.method_8320(under);
		if (!ground.method_26215()) {
			level.method_14199(new class_2388(class_2398.field_11217, ground),
					foot.field_1352, foot.field_1351 + 0.1, foot.field_1350, 30, 0.8, 0.1, 0.8, 0.2);
		}
	}

	// --- carry-and-throw --------------------------------------------------------------

	/** The grab: a sound and a burst of sparkles at the shoulder. */
	static void throwGrab(class_3218 level, class_243 shoulder) {
		level.method_43128(null, shoulder.field_1352, shoulder.field_1351, shoulder.field_1350,
				class_3417.field_26942, class_3419.field_15251, 1.4f, 0.6f);
		RingFx.burst(level, sparkle(PINK, 0.22f, 12), shoulder, 14, 0.4, 0.12);
	}

	/** The throw's release sound. */
	static void throwRelease(class_3218 level, class_243 hand) {
		level.method_43128(null, hand.field_1352, hand.field_1351, hand.field_1350,
				class_3417.field_14706, class_3419.field_15251, 1.2f, 0.5f);
	}

	// --- the crystal shard -------------------------------------------------------------

	/**
	 * A crystal shatter where the shard's flight ended: a pink ring, a spray of pink and lilac
	 * zaps and a pink flash.
	 */
	static void shardShatter(class_3218 level, class_243 at) {
		// Used both where a shard lands and where a reflected shard reaches the golem.
		level.method_43128(null, at.field_1352, at.field_1351, at.field_1350,
				class_3417.field_26979, class_3419.field_15251, 2.0f, 0.6f);
		level.method_43128(null, at.field_1352, at.field_1351, at.field_1350,
				class_3417.field_15081, class_3419.field_15251, 1.0f, 0.6f);
		ring(level, at, PINK, 2.6f, 12);
		class_5819 random = level.method_8409();
		// Spray built like the slam's debris but slower: horizontal speed 0.12 to 0.37, upward
		// speed 0.2 to 0.5, starting 0.3 above the point.
		for (int i = 0; i < 22; i++) {
			double angle = random.method_43058() * Math.PI * 2;
			double arc = 0.12 + random.method_43058() * 0.25;
			RingFx.emit(level, zap(i % 2 == 0 ? PINK : LILAC, 0.26f, 12).gravity(0.04f).flags(0b110010),
					at.method_1031(0, 0.3, 0), new class_243(Math.cos(angle) * arc, 0.2 + random.method_43058() * 0.3, Math.sin(angle) * arc));
		}
		RingFx.emit(level, orb(PINK, 1.8f, 6), at.method_1031(0, 0.4, 0), class_243.field_1353);
	}

	// --- the charge-tackle -----------------------------------------------------------------

	/** The wind-up: a line of sparkles marking the charge path. */
	static void chargeWindup(class_3218 level, class_243 feet, class_243 dir, double length) {
		level.method_43128(null, feet.field_1352, feet.field_1351, feet.field_1350,
				class_3417.field_14733, class_3419.field_15251, 1.0f, 0.6f);
		// Marks start 1.5 from the feet and step 0.7 along dir scaled by d, so a unit dir puts
		// them 0.7 blocks apart. A length of 1.5 or less plays only the sound. The colour
		// alternates: d = 1.5 gives 1.5 % 1.4 = 0.1, lilac, and d = 2.2 gives 0.8, pink.
		for (double d = 1.5; d < length; d += 0.7) {
			class_243 at = feet.method_1019(dir.method_1021(d)).method_1031(0, 0.1, 0);
			int color = d % 1.4 < 0.7 ? LILAC : PINK;
			RingFx.emit(level, sparkle(color, 0.2f, 26).drag(0.8f), at,
					new class_243(0, 0.01, 0));
		}
	}

	/** Per-tick dash feedback: ground chips and dust under the rushing golem. */
	static void chargeStep(class_3218 level, CrystalGolemEntity golem) {
		class_243 feet = golem.method_19538();
		// Takes the block below the golem's block position and skips the dust when it is air. The
		// small count of 6 suits a call made every tick.
		class_2680 ground = level.method_8320(golem.method_24515().method_10074());
		if (!ground.method_26215()) {
			level.method_14199(new class_2388(class_2398.field_11217, ground),
					feet.field_1352, feet.field_1351 + 0.1, feet.field_1350, 6, 0.5, 0.05, 0.5, 0.1);
		}
		RingFx.emit(level, smoke(0x5A4A6A, 1.1f, 18), feet.method_1031(0, 0.3, 0),
				new class_243(0, 0.03, 0));
	}

	/** A body hit by the charge: impact burst and sound at the victim. */
	static void chargeHit(class_3218 level, class_1309 victim) {
		// Bursts at the victim's mid-height, its position raised by half its height.
		class_243 at = victim.method_19538().method_1031(0, victim.method_17682() * 0.5, 0);
		level.method_43128(null, at.field_1352, at.field_1351, at.field_1350,
				class_3417.field_14649, class_3419.field_15251, 1.4f, 0.5f);
		RingFx.burst(level, sparkle(PINK, 0.26f, 12), at, 16, 0.5, 0.2);
	}

	/** The rush ending on a wall: the crash and a spray of sparkles. */
	static void chargeWall(class_3218 level, class_243 at) {
		level.method_43128(null, at.field_1352, at.field_1351, at.field_1350,
				class_3417.field_15152.comp_349(), class_3419.field_15251, 0.8f, 0.5f);
		level.method_43128(null, at.field_1352, at.field_1351, at.field_1350,
				class_3417.field_14833, class_3419.field_15251, 1.0f, 0.4f);
		// A pale spray at the impact, then lilac sparkles one block higher whose slight negative
		// gravity lets them float.
		RingFx.burst(level, sparkle(PALE, 0.28f, 30), at, 30, 0.9, 0.18);
		RingFx.burst(level, sparkle(LILAC, 0.2f, 40).gravity(-0.005f),
				at.method_1031(0, 1.0, 0), 12, 0.6, 0.04);
	}

	/** The daze stars: every third tick a mote circling above the head. */
	static void dazedTick(class_3218 level, CrystalGolemEntity golem, int tick) {
		// Only ticks divisible by 3 emit. The angle advances 0.35 per tick, so emitted motes are
		// 1.05 radians apart on a circle of radius 0.9, 3.5 above the feet. tick % 6 == 0 makes
		// every other mote pale.
		if (tick % 3 != 0) {
			return;
		}
		class_243 base = golem.method_19538();
		double angle = tick * 0.35;
		class_243 head = base.method_1031(Math.cos(angle) * 0.9, 3.5, Math.sin(angle) * 0.9);
		RingFx.emit(level, sparkle(tick % 6 == 0 ? PALE : PINK, 0.22f, 8), head,
				class_243.field_1353);
	}

	/** The victim's side of the wave hit: a pink hit-spark. */
	static void waveHit(class_3218 level, class_1309 victim) {
		// Uses the same mid-height point as chargeHit, with a slightly smaller burst.
		RingFx.burst(level, sparkle(PINK, 0.24f, 12),
				victim.method_19538().method_1031(0, victim.method_17682() * 0.5, 0), 12, 0.4, 0.15);
	}
}
