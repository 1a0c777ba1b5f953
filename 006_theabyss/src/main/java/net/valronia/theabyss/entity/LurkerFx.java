/*
 * Plays every sound and particle of the lurker on the server level through static methods that
 * take a position or entity and pick their own colours and counts. Sounds go through sound, which
 * resolves a registry id at call time. Particles either go straight through the level's
 * method_14199 or through RingFx.emit, using options from the five private builders.
 * LurkerAttackGoal calls bite, spitCharge, spit, fade and leap. splash, puddle and stuck take
 * their position, radius or tick from the caller.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2392;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModParticleTypes;
import net.valronia.theabyss.ring.fx.FxOptions;
import net.valronia.theabyss.ring.fx.RingFx;

/**
 * Every sound, particle, splash and puddle the lurker emits, gathered in one place so the
 * entity logic stays about behaviour and the visual language stays consistent.
 * <p>
 * Colour, size and lifetime are set per call via {@link FxOptions}.
 */
final class LurkerFx {

	/** Main sobber colour, the lurker's signature. */
	static final int SOBBER = 0x38C5DE;
	/** Darker sobber tone for puddle film. */
	static final int SOBBER_DEEP = 0x1F91AA;
	/** Bright highlight — spit core, fade sparkle. */
	static final int GLOW = 0x80FFDB;
	/** Dark tone for fade clouds. */
	static final int NIGHT = 0x0A2942;

	/**
	 * Only static members; there are no instances.
	 */
	private LurkerFx() {
	}

	/**
	 * Every builder calls the particle type's of(rgb, scale, ticks, n) with a fixed last argument.
	 */
	private static FxOptions sparkle(int rgb, float scale, int ticks) {
		return TheabyssModParticleTypes.FX_SPARKLE.get().of(rgb, scale, ticks, 2);
	}

	private static FxOptions orb(int rgb, float scale, int ticks) {
		return TheabyssModParticleTypes.FX_ORB.get().of(rgb, scale, ticks, 4);
	}

	/**
	 * drop differs from orb only in that last argument and in an added gravity of 0.04, so
	 * droplets are orbs that fall.
	 */
	private static FxOptions drop(int rgb, float scale, int ticks) {
		return TheabyssModParticleTypes.FX_ORB.get().of(rgb, scale, ticks, 36).gravity(0.04F);
	}

	private static FxOptions smoke(int rgb, float scale, int ticks) {
		return TheabyssModParticleTypes.FX_SMOKE.get().of(rgb, scale, ticks, 136);
	}

	private static FxOptions ring(int rgb, float size, int ticks) {
		return TheabyssModParticleTypes.FX_RING.get().of(rgb, size, ticks, 72);
	}

	/* -------------------------------------------------------------------- sound */

	static void sound(class_3218 level, class_243 at, String id, float volume, float pitch) {
		// Looks the id up each call. An unknown id yields null and nothing plays, so a mistyped id
		// stays silent instead of throwing.
		class_3414 event = class_7923.field_41172.method_10223(class_2960.method_60654(id));
		if (event != null)
			level.method_43128(null, at.field_1352, at.field_1351, at.field_1350, event, class_3419.field_15251,
					volume, pitch);
	}

	/* ------------------------------------------------------------------- attacks */

	/** The snap itself: sound, a few drops, and — on a hit — an extra impact sound and particles. */
	static void bite(class_3218 level, class_243 jaws, boolean hit) {
		// The snap sound always plays. A hit adds a second sound and three particles.
		sound(level, jaws, "minecraft:entity.evoker_fangs.attack", 0.7F, 1.5F);
		if (hit) {
			sound(level, jaws, "minecraft:entity.player.attack.strong", 0.8F, 0.7F);
			level.method_14199(class_2398.field_11209, jaws.field_1352, jaws.field_1351, jaws.field_1350, 3, 0.2, 0.2,
					0.2, 0.1);
		}
		class_5819 r = level.method_8409();
		// Six droplets alternate SOBBER and SOBBER_DEEP, three of each.
		for (int i = 0; i < 6; i++) {
			class_243 v = new class_243(r.method_43058() - 0.5, r.method_43058() * 0.4, r.method_43058() - 0.5)
					.method_1021(0.12);
			RingFx.emit(level, drop(i % 2 == 0 ? SOBBER : SOBBER_DEEP, 0.07F, 16), jaws, v);
		}
	}

	/** Wind-up tell for the spit: the throat charges before the glob leaves it. */
	static void spitCharge(class_3218 level, class_243 throat) {
		sound(level, throat, "minecraft:block.honey_block.slide", 1.0F, 0.6F);
		sound(level, throat, "minecraft:entity.llama.angry", 0.7F, 0.55F);
		// Six GLOW orbs start 0.2 below the throat, scattered within ±0.2 sideways, and drift up
		// at 0.02.
		for (int i = 0; i < 6; i++) {
			class_243 pos = throat.method_1031((level.method_8409().method_43058() - 0.5) * 0.4, -0.2,
					(level.method_8409().method_43058() - 0.5) * 0.4);
			RingFx.emit(level, orb(GLOW, 0.10F, 12), pos, new class_243(0.0, 0.02, 0.0));
		}
	}

	/** The glob leaving the throat. */
	static void spit(class_3218 level, class_243 jaws, class_243 dir) {
		sound(level, jaws, "minecraft:entity.llama.spit", 1.2F, 0.55F);
		sound(level, jaws, "minecraft:block.slime_block.fall", 0.9F, 0.8F);
		class_5819 r = level.method_8409();
		// Ten droplets: i % 3 == 0 picks GLOW for 0, 3, 6 and 9, so four GLOW and six SOBBER. Each
		// one mostly follows dir with a small random spread.
		for (int i = 0; i < 10; i++) {
			class_243 v = dir.method_1021(0.15 + r.method_43058() * 0.2)
					.method_1031((r.method_43058() - 0.5) * 0.12, r.method_43058() * 0.10,
							(r.method_43058() - 0.5) * 0.12);
			RingFx.emit(level, drop(i % 3 == 0 ? GLOW : SOBBER, 0.08F, 18), jaws, v);
		}
		// A faint puff along the launch direction.
		RingFx.emit(level, smoke(SOBBER_DEEP, 0.35F, 14).drag(0.85F), jaws, dir.method_1021(0.08));
	}

	/* ---------------------------------------------------------- splash & puddle */

	/**
	 * A splash of sobber that lifts off, hangs and falls — plus a ring on the surface when it
	 * didn't land on an entity.
	 *
	 * @param onEntity true when it hit an entity, which skips the surface ring
	 */
	static void splash(class_3218 level, class_243 at, boolean onEntity) {
		sound(level, at, "minecraft:block.slime_block.break", 1.1F, 0.6F);
		sound(level, at, "minecraft:block.honey_block.break", 0.9F, 0.7F);
		// A burst of droplets using the mod's own sobber item as the particle, so the splash
		// reads as the lurker's substance rather than generic water.
		level.method_14199(new class_2392(class_2398.field_11218,
						new class_1799(TheabyssModItems.LURKER_SOBBER.get())),
				at.field_1352, at.field_1351 + 0.2, at.field_1350, 18, 0.25, 0.2, 0.25, 0.12);
		class_5819 r = level.method_8409();
		// Sixteen droplets: the three-way pick gives six GLOW (0, 3, … 15), five SOBBER and five
		// SOBBER_DEEP. Each fans out at a random angle.
		for (int i = 0; i < 16; i++) {
			double a = r.method_43058() * Math.PI * 2.0;
			double speed = 0.12 + r.method_43058() * 0.18;
			RingFx.emit(level, drop(i % 3 == 0 ? GLOW : i % 3 == 1 ? SOBBER : SOBBER_DEEP, 0.09F, 22),
					at.method_1031(0.0, 0.25, 0.0),
					new class_243(Math.cos(a) * speed, 0.12 + r.method_43058() * 0.20, Math.sin(a) * speed));
		}
		// A surface ring of size 1.6 appears only when the splash did not land on an entity.
		if (!onEntity)
			RingFx.emit(level, ring(SOBBER, 1.6F, 14), at.method_1031(0.0, 0.05, 0.0), class_243.field_1353);
	}

	/**
	 * One beat of standing sobber: rising bubbles every third tick and a spreading ring every
	 * twelfth, within the given radius.
	 */
	static void puddle(class_3218 level, class_243 at, double radius, int tick) {
		class_5819 r = level.method_8409();
		// Ticks 0, 12 and 24 get both a bubble and a ring, so each ring comes with four bubbles.
		if (tick % 3 == 0) {
			double a = r.method_43058() * Math.PI * 2.0;
			double dist = Math.sqrt(r.method_43058()) * radius;
			RingFx.emit(level, orb(r.method_43048(3) == 0 ? GLOW : SOBBER, 0.07F + r.method_43057() * 0.05F, 16),
					at.method_1031(Math.cos(a) * dist, 0.06, Math.sin(a) * dist), new class_243(0.0, 0.012, 0.0));
		}
		// The ring grows with the pool: a radius of 1.5 gives a size of 2.55.
		if (tick % 12 == 0) {
			// A slow spreading ring over the pool.
			RingFx.emit(level, ring(SOBBER_DEEP, (float) radius * 1.7F, 16), at.method_1031(0.0, 0.03, 0.0),
					class_243.field_1353);
		}
	}

	/** Sobber dripping from a stuck victim. */
	static void stuck(class_3218 level, class_1309 victim) {
		// One slow downward drop near the victim's lower body, emitted only when method_43048(3)
		// returns 0.
		if (level.method_8409().method_43048(3) == 0)
			RingFx.emit(level, drop(SOBBER, 0.06F, 14),
					new class_243(victim.method_23322(0.4), victim.method_23318() + 0.3, victim.method_23325(0.4)),
					new class_243(0.0, -0.02, 0.0));
	}

	/* ----------------------------------------------------------------- stealth */

	/** Cloak on/off tell: sounds and particles around the lurker. */
	static void fade(class_3218 level, class_1309 lurker, boolean in) {
		// Cloaking in uses a lower pitch and a flap sound; uncloaking uses a higher pitch and a
		// roar.
		sound(level, lurker.method_19538(), "minecraft:block.sculk.spread", 0.8F, in ? 0.6F : 1.1F);
		sound(level, lurker.method_19538(), in ? "minecraft:entity.phantom.flap" : "minecraft:entity.ravager.roar",
				in ? 0.6F : 0.55F, in ? 0.5F : 1.7F);
		class_5819 r = level.method_8409();
		// Cloaking emits 14 particles and uncloaking 22, split evenly between GLOW sparkles and
		// NIGHT smoke by i % 2.
		int count = in ? 14 : 22;
		for (int i = 0; i < count; i++) {
			class_243 offset = new class_243(lurker.method_23322(0.7),
					lurker.method_23318() + r.method_43058() * lurker.method_17682(),
					lurker.method_23325(0.7));
			// Cloaking particles drift up slowly. Uncloaking particles burst outward at 0.12 from
			// a point 1.0 above the lurker's feet.
			class_243 v = in ? new class_243(0.0, 0.015, 0.0)
					: offset.method_1020(lurker.method_19538().method_1031(0.0, 1.0, 0.0)).method_1029()
							.method_1021(0.12);
			RingFx.emit(level, i % 2 == 0 ? sparkle(GLOW, 0.10F, 14) : smoke(NIGHT, 0.35F, 18).drag(0.86F),
					offset, v);
		}
		// Only uncloaking adds the wide GLOW ring of size 2.4.
		if (!in)
			RingFx.emit(level, ring(GLOW, 2.4F, 12), lurker.method_19538().method_1031(0.0, 0.05, 0.0),
					class_243.field_1353);
	}

	/** The pounce launch itself. */
	static void leap(class_3218 level, class_1309 lurker) {
		// The takeoff sound plus eight ground particles spread 0.4 sideways, just above the feet.
		sound(level, lurker.method_19538(), "minecraft:entity.goat.long_jump", 1.0F, 0.6F);
		// A pad of dust on takeoff.
		level.method_14199(class_2398.field_11203, lurker.method_23317(), lurker.method_23318() + 0.1,
				lurker.method_23321(), 8, 0.4, 0.05, 0.4, 0.02);
	}

}
