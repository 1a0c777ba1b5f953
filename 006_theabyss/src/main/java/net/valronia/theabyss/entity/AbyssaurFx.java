/*
 * Holds static, server-side helpers that play this mob's sounds and particles on a class_3218,
 * named after its attack phases: bite, lunge, tail sweep, roar, breath, pool and stagger. Each
 * helper builds FxOptions from a small kit: the mod's particle types with a color, size, age and a
 * fixed fourth value per kit. It sends them through RingFx or the world's sound and particle
 * calls. Some helpers run once per event, while breath, lungeTrail and pool are built to be called
 * repeatedly, with pool limiting itself by the atTick value it is given. No state is kept between
 * calls apart from the world's random source.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.valronia.theabyss.init.TheabyssModParticleTypes;
import net.valronia.theabyss.init.TheabyssModSounds;
import net.valronia.theabyss.ring.fx.FxOptions;
import net.valronia.theabyss.ring.fx.RingFx;

/** All Abyssaur particle/sound effects in one place. */
final class AbyssaurFx {
	static final int CYAN = 0x14E2FF, AQUA = 0x79FFEB, SKY = 0x7BD4FF, BILE_DARK = 0x0B5A6E;

	private AbyssaurFx() {}

	// ---- common particle kits ----
	private static FxOptions sparkle(int c, float s, int age) { return TheabyssModParticleTypes.FX_SPARKLE.get().of(c, s, age, 2); }
	private static FxOptions zap(int c, float s, int age) { return TheabyssModParticleTypes.FX_ZAP.get().of(c, s, age, 18); }
	private static FxOptions orb(int c, float s, int age) { return TheabyssModParticleTypes.FX_ORB.get().of(c, s, age, 4); }
	private static FxOptions wisp(int c, float s, int age) { return TheabyssModParticleTypes.FX_WISP.get().of(c, s, age, 1); }
	private static FxOptions smoke(int c, float s, int age) { return TheabyssModParticleTypes.FX_SMOKE.get().of(c, s, age, 136); }
	/**
	 * The ring is raised 0.06 above c and emitted with zero velocity.
	 */
	private static void ring(class_3218 sl, class_243 c, int color, float r, int life) { RingFx.emit(sl, TheabyssModParticleTypes.FX_RING.get().of(color, r, life, 72), c.method_1031(0, 0.06, 0), class_243.field_1353); }

	static class_3414 roarSound() { return TheabyssModSounds.ABYSSAUR_ATTACK.get(); }

	private static void dust(class_3218 sl, class_243 p, int n, double spread) {
		// Reads the block half a block below p. If method_26215 is true for it, no dust is
		// spawned. Otherwise the dust takes that block's state, spreading over x and z and 0.1 in
		// y.
		class_2680 below = sl.method_8320(class_2338.method_49637(p.field_1352, p.field_1351 - 0.5, p.field_1350));
		if (below.method_26215()) return;
		sl.method_14199(new class_2388(class_2398.field_11217, below), p.field_1352, p.field_1351 + 0.1, p.field_1350, n, spread, 0.1, spread, 0.2);
	}

	static void bite(class_3218 sl, class_243 jaw, boolean hit) {
		sl.method_43128(null, jaw.field_1352, jaw.field_1351, jaw.field_1350, class_3417.field_14692, class_3419.field_15251, 1.4f, 0.6f);
		// Every call plays the first sound. Only a landed bite adds the second sound, a 14-sparkle
		// burst and an orb.
		if (hit) {
			sl.method_43128(null, jaw.field_1352, jaw.field_1351, jaw.field_1350, class_3417.field_15016, class_3419.field_15251, 1.0f, 0.6f);
			RingFx.burst(sl, sparkle(CYAN, 0.24f, 12), jaw, 14, 0.35, 0.16);
			RingFx.emit(sl, orb(AQUA, 1.0f, 5), jaw, class_243.field_1353);
		}
	}

	static void lungeJump(class_3218 sl, class_1309 dino) {
		sl.method_43128(null, dino.method_23317(), dino.method_23318(), dino.method_23321(), roarSound(), class_3419.field_15251, 1.2f, 1.3f);
		dust(sl, dino.method_19538(), 24, 0.8);
		ring(sl, dino.method_19538(), CYAN, 2.2f, 10);
	}

	static void lungeTrail(class_3218 sl, class_1309 dino) {
		class_243 p = dino.method_19538().method_1031(0, 1.2, 0);
		RingFx.emit(sl, wisp(CYAN, 0.30f, 10).gravity(-0.005f), p, class_243.field_1353); // the speed streak
		dust(sl, dino.method_19538(), 4, 0.5);
	}

	static void tailWhoosh(class_3218 sl, class_1309 dino) {
		sl.method_43128(null, dino.method_23317(), dino.method_23318(), dino.method_23321(), class_3417.field_14706, class_3419.field_15251, 1.6f, 0.4f);
	}

	/** Tail-sweep arc of sparkles and zaps around the back of the body, plus ground dust. */
	static void tailArc(class_3218 sl, class_243 hips, class_243 facing, double reach) {
		class_5819 rng = sl.method_8409();
		// The loop places 28 points from 70° to 290° around facing: i=0 gives 70° and i=27 gives
		// 70+220=290°. This leaves the 140° in front empty.
		for (int i = 0; i < 28; i++) {
			double ang = Math.toRadians(70 + (220.0 * i / 27)); // 220deg sweep behind the facing
			class_243 dir = facing.method_1024((float) ang);
			// Each point sits 60–100% of reach from the hips, at a random height of 0.4–1.0.
			double d = reach * (0.6 + rng.method_43058() * 0.4);
			class_243 p = hips.method_1019(dir.method_1021(d)).method_1031(0, 0.4 + rng.method_43058() * 0.6, 0);
			// (-z, 0, x) is perpendicular to dir in the horizontal plane, so the particles move
			// along the arc rather than outward.
			class_243 vel = new class_243(-dir.field_1350, 0, dir.field_1352).method_1021(0.18); // sweep tangent
			// Every third point (10 of the 28) is a zap and the rest are sparkles.
			RingFx.emit(sl, (i % 3 == 0 ? zap(AQUA, 0.26f, 8) : sparkle(CYAN, 0.24f, 10)).drag(0.85f), p, vel);
		}
		dust(sl, hips, 20, 2.0);
	}

	static void roar(class_3218 sl, class_1309 dino, double radius) {
		class_243 jaw = dino.method_19538().method_1031(0, 2.6, 0);
		sl.method_43128(null, jaw.field_1352, jaw.field_1351, jaw.field_1350, roarSound(), class_3419.field_15251, 3.0f, 0.8f);
		sl.method_43128(null, jaw.field_1352, jaw.field_1351, jaw.field_1350, class_3417.field_14733, class_3419.field_15251, 1.4f, 0.5f);
		RingFx.wave(sl, dino.method_19538(), (float) radius, 26, CYAN); // halo wavefront
		// Three rings at 35%, 70% and 100% of the radius, with lives 16, 22 and 28, so the larger
		// rings last longer.
		ring(sl, dino.method_19538(), CYAN, (float) radius * 0.35f, 16);
		ring(sl, dino.method_19538(), AQUA, (float) radius * 0.7f, 22);
		ring(sl, dino.method_19538(), SKY, (float) radius, 28);
		// 30 sparkles spread evenly 12° apart, leaving the jaw with a horizontal speed of 0.55 and
		// a small upward speed.
		for (int i = 0; i < 30; i++) {
			double a = i * Math.PI * 2 / 30;
			RingFx.emit(sl, sparkle(i % 2 == 0 ? CYAN : AQUA, 0.28f, 20).drag(0.92f), jaw,
					new class_243(Math.cos(a) * 0.55, 0.10, Math.sin(a) * 0.55));
		}
	}

	static void dread(class_3218 sl, class_1309 victim) {
		RingFx.burst(sl, smoke(BILE_DARK, 0.9f, 24), victim.method_19538().method_1031(0, victim.method_17682() * 0.6, 0), 6, 0.4, 0.03);
	}

	static void breath(class_3218 sl, class_243 jaw, class_243 dir, double reach, double halfArc) {
		class_5819 rng = sl.method_8409();
		for (int i = 0; i < 10; i++) {
			// Each particle is spread by a random angle within ±halfArc around dir, tilted down by
			// 0 to 0.12, and normalized.
			double ang = (rng.method_43058() * 2 - 1) * halfArc;
			class_243 v = dir.method_1024((float) ang).method_1031(0, -0.12 + rng.method_43058() * 0.12, 0).method_1029();
			double speed = 0.45 + rng.method_43058() * 0.35;
			FxOptions p = (i % 3 == 0 ? smoke(BILE_DARK, 0.8f, 18) : i % 3 == 1 ? wisp(CYAN, 0.36f, 14) : sparkle(AQUA, 0.26f, 14)).drag(0.88f).gravity(0.01f);
			// Speed is 0.45–0.8 times reach/8. Reach 8 leaves it as it is, and reach 16 doubles
			// it.
			RingFx.emit(sl, p, jaw, v.method_1021(speed * reach / 8));
		}
		// occasional splash sound, about one tick in three
		if (rng.method_43048(3) == 0) sl.method_43128(null, jaw.field_1352, jaw.field_1351, jaw.field_1350, class_3417.field_47195, class_3419.field_15251, 0.8f, 0.5f);
	}

	static void breathStart(class_3218 sl, class_243 jaw) {
		sl.method_43128(null, jaw.field_1352, jaw.field_1351, jaw.field_1350, roarSound(), class_3419.field_15251, 1.4f, 1.4f);
		sl.method_43128(null, jaw.field_1352, jaw.field_1351, jaw.field_1350, class_3417.field_14978, class_3419.field_15251, 1.0f, 0.5f);
	}

	/** Bile pool: a few rising motes every 4 ticks, and a bile ring at the rim every 20. */
	static void pool(class_3218 sl, class_243 c, double r, int atTick) {
		// Only every fourth tick does anything. Because 20 is a multiple of 4, the ring check
		// below only ever sees ticks that passed this one: atTick 20 gives motes and a ring, 8
		// gives motes only, and 22 gives nothing.
		if (atTick % 4 != 0) return;
		class_5819 rng = sl.method_8409();
		for (int i = 0; i < 3; i++) { // ground slicks, not sky motes
			// Taking sqrt of the random value makes the radius spread evenly over the disc's area
			// instead of crowding the centre.
			double a = rng.method_43058() * Math.PI * 2, d = Math.sqrt(rng.method_43058()) * r;
			class_243 p = c.method_1031(Math.cos(a) * d, 0.08, Math.sin(a) * d);
			RingFx.emit(sl, (i == 0 ? sparkle(AQUA, 0.2f, 14) : orb(CYAN, 0.24f, 10)).gravity(-0.01f), p, new class_243(0, 0.02, 0));
		}
		if (atTick % 20 == 0) ring(sl, c, BILE_DARK, (float) r, 22);
	}

	static void stagger(class_3218 sl, class_1309 dino) {
		RingFx.burst(sl, sparkle(SKY, 0.24f, 16), dino.method_19538().method_1031(0, 2.0, 0), 16, 0.6, 0.1);
	}


}
