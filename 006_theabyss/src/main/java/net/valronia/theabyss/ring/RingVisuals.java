/*
 * Builds server-side spell visuals: each public method takes a server level plus a caster, targets
 * or points, and combines RingAccent sends, SpellCircle rings, RingFx shapes, vanilla particle
 * calls and sounds into one spell's look. The typed factories turn palette colours into FxOptions
 * that the shape helpers consume. Effects meant to land on a target later are scheduled through
 * TheabyssMod.queueServerWork, with delays derived from distance so they line up with an expanding
 * wave, and every delayed task re-checks that its entity is still alive and in the same level.
 * Lingering effects register per-entity callbacks through RingAura.start, while the *Tick methods
 * rely on the caller invoking them each tick and pace themselves by the entity's field_6012
 * counter.
 */
package net.valronia.theabyss.ring;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1297;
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
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.entity.NightbladeSpikeEntity;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModParticleTypes;
import net.valronia.theabyss.network.NightbladeShakeMessage;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.ring.fx.FxOptions;
import net.valronia.theabyss.ring.fx.RingAccent;
import net.valronia.theabyss.ring.fx.RingFx;
import net.valronia.theabyss.ring.fx.SpellCircle;

/**
 * Server-side spell particle helpers and the shared colour palette. Each spell plays
 * a signature shape around the caster plus a burst on each target.
 */
public final class RingVisuals {

	/** Spell palette. */
	public static final int REG_GREEN = 0x7CFF6A; // regeneration
	public static final int REG_GOLD = 0xFFE45C; // regen sparkle
	public static final int INVIS = 0x8FE8FF; // invisibility
	public static final int OCEAN = 0x8FEAFF; // ocean spray
	public static final int OCEAN_DEEP = 0x3FA9FF;
	public static final int SPEED = 0xFF4FD8; // speed
	public static final int JUGGER = 0x9AAEC4; // juggernaut stone
	public static final int EAGLE = 0xD8FF6A; // eagle eye
	public static final int ICE = 0xB5F7FF; // frost
	public static final int TELEKINETIC = 0xB45CFF; // lifting force
	public static final int FIRE = 0xFF5A3C; // fire
	public static final int EMBER = 0xFFB13B; // flame sparkle
	public static final int THUNDER = 0x6FF3FF; // thunder
	public static final int ELECTRO = 0x5FF2E8; // chained arcs
	public static final int CURSE = 0xFF3DD8; // curse aura / possession
	public static final int TELEPORT = 0xC890FF; // teleport shimmer
	public static final int TELEPORT_TIP = 0x7FE8FF;
	public static final int NIGHTBLADE = 0x4FF0C8; // nightblade rift
	public static final int POCKET = 0xFF9A3C; // pocket portal
	public static final int LILAC = 0xB49CFF; // slide / flight
	public static final int NATURE = 0x7CE86A; // growth
	public static final int NATURE_FLOWER = 0xC9A0FF; // petals
	public static final int BLACKSTRIKE = 0xE040FF; // black strike slash
	public static final int DARK_SMOKE = 0x2A1630; // and its dark smoke wisp
	public static final int ABYSS = 0x5AD7FF;

	// shared curse-aura tints
	public static final int CURSE_AURA_BLACK = 0x150A1E;
	public static final int CURSE_AURA_VIOLET = 0x4A1670;
	public static final int CURSE_AURA_SEAL = 0x7A2BB0;

	// step smoke lingering where the feet were planted
	public static final int STEP_SMOKE_DARK = 0x2C2A30;
	public static final int STEP_SMOKE_GREY = 0x77747C;

	/**
	 * Only static members exist, so the private constructor keeps the class from being
	 * instantiated.
	 */
	private RingVisuals() {
	}

	// -------------------------------------------------------------------------
	// TYPED PARTICLES -- one factory per particle type, coloured per ability.

	public static FxOptions flame(int colour, float size, int life) {
		// All six factories share one shape: look up the registered particle type and call
		// of(colour, size, life, x), where the fourth argument is fixed per type. Callers chain
		// gravity, drag or flags onto the returned options.
		return TheabyssModParticleTypes.FX_FLAME.get().of(colour, size, life, 1);
	}

	public static FxOptions wisp(int colour, float size, int life) {
		return TheabyssModParticleTypes.FX_WISP.get().of(colour, size, life, 1);
	}

	public static FxOptions sparkle(int colour, float size, int life) {
		return TheabyssModParticleTypes.FX_SPARKLE.get().of(colour, size, life, 2);
	}

	public static FxOptions zap(int colour, float size, int life) {
		return TheabyssModParticleTypes.FX_ZAP.get().of(colour, size, life, 18);
	}

	public static FxOptions orb(int colour, float size, int life) {
		return TheabyssModParticleTypes.FX_ORB.get().of(colour, size, life, 4);
	}

	public static FxOptions smoke(int colour, float size, int life) {
		return TheabyssModParticleTypes.FX_SMOKE.get().of(colour, size, life, 0x88);
	}

	// -------------------------------------------------------------------------
	// HELPERS

	/** Body-height point above the feet. */
	public static class_243 body(class_1297 entity) {
		// Adds half of method_17682 to the y of method_19538; shapes anchored here sit mid-body
		// rather than at the feet.
		return entity.method_19538().method_1031(0, entity.method_17682() * 0.5, 0);
	}

	/** Random point within the entity's body volume. */
	public static class_243 aroundBody(class_1297 entity, class_5819 random, double reach) {
		// x and z offsets fall in ±0.5 × method_17681 × reach and y in [0, method_17682), so reach
		// only widens the spread sideways. With reach 1.2 and width 0.6 the horizontal spread is
		// ±0.36.
		return entity.method_19538().method_1031((random.method_43058() - 0.5) * entity.method_17681() * reach,
				random.method_43058() * entity.method_17682(),
				(random.method_43058() - 0.5) * entity.method_17681() * reach);
	}

	/** Slightly randomised cast pitch. */
	public static float castPitch(class_5819 random) {
		// method_43057 supplies a factor in [0, 1), giving a pitch in [0.85, 1.0).
		return 0.85f + random.method_43057() * 0.15f;
	}

	/** Plays a sound at the given point. */
	public static void sound(class_3218 level, class_243 at, class_3414 sound, float volume, float pitch) {
		// A null first argument is passed on, and every sound goes out on the same class_3419
		// category, field_15248.
		level.method_43128(null, at.field_1352, at.field_1351, at.field_1350, sound, class_3419.field_15248, volume, pitch);
	}

	/** Approximate hand: body height pushed to the side and forward. */
	public static class_243 hand(class_1297 entity) {
		// side is (-look.z, 0, look.x): the look direction turned a quarter-turn in the horizontal
		// plane, normalised and scaled to 0.35, so the point is pushed sideways no matter how far
		// the look is pitched.
		class_243 look = entity.method_5720();
		class_243 side = new class_243(-look.field_1350, 0, look.field_1352).method_1029().method_1021(0.35);
		// Rises to 0.65 of method_17682, then moves 0.4 along the look direction and 0.35
		// sideways.
		return entity.method_19538().method_1031(0, entity.method_17682() * 0.65, 0).method_1019(look.method_1021(0.4))
				.method_1019(side);
	}

	// -------------------------------------------------------------------------
	// SPELL SHAPES

	/** Regeneration: mending helix up the body, gold motes, a leaf aura. */
	public static void regeneration(class_3218 level, class_1309 caster) {
		class_243 feet = caster.method_19538();
		// Sends accent id 11, then stacks two circles in green and gold with different radii and
		// lifetimes beneath the helices.
		RingAccent.send(level, 11, feet, caster);
		SpellCircle.on(level, 3, caster, REG_GREEN, 2.2f, 60);
		SpellCircle.on(level, 0, caster, REG_GOLD, 1.3f, 40);
		// green mending strands climbing the body + gold sparkle rising
		RingFx.spiral(level, sparkle(REG_GREEN, 0.16f, 26).gravity(-0.002f),
				feet, 0.85, 2.3, 2.0, 24, 0.03);
		// A negative turn argument (-1.5 against the green 2.0) sends the gold helix the other
		// way, starting 0.2 higher and narrower, so the two strands cross.
		RingFx.spiral(level, sparkle(REG_GOLD, 0.13f, 22).gravity(-0.002f),
				feet.method_1031(0, 0.2, 0), 0.6, 2.0, -1.5, 16, 0.03);
		RingFx.burst(level, orb(REG_GOLD, 0.12f, 24).gravity(-0.004f),
				feet.method_1031(0, caster.method_17682() + 0.3, 0), 8, 0.35, 0.02);
		// living aura for the duration: motes about the body plus leaves drifting up
		FxOptions mote = sparkle(REG_GOLD, 0.13f, 22).gravity(-0.003f);
		FxOptions leaf = sparkle(REG_GREEN, 0.12f, 22).gravity(-0.003f);
		RingAura.start(caster, "regeneration", 100, (lvl, e, age) -> {
			// Emits on every fourth age and swaps between mote and leaf: age 0 uses mote, 4 leaf,
			// 8 mote, 12 leaf.
			if (age % 4 == 0) {
				RingFx.emit(lvl, age % 8 == 0 ? mote : leaf,
						aroundBody(e, e.method_59922(), 1.2), new class_243(0, 0.03, 0));
			}
			return true;
		});
	}

	/**
	 * Any potion: a circle in the potion's tint, sparkle rising along the body
	 * and a few soft motes.
	 */
	public static void potionCircle(class_3218 level, class_1309 drinker, int colour) {
		// The pastel companion colour is the potion tint moved 45% toward white; see lighten for a
		// worked value.
		int light = lighten(colour, 0.45f);
		class_243 feet = drinker.method_19538();
		SpellCircle.on(level, 3, drinker, colour, 1.4f, 26);
		// sparkle from the feet up: tint strands + soft motes
		RingFx.spiral(level, sparkle(colour, 0.15f, 24).gravity(-0.002f),
				feet, 0.8, 2.1, 1.75, 20, 0.03);
		RingFx.spiral(level, sparkle(light, 0.12f, 20).gravity(-0.002f),
				feet.method_1031(0, 0.2, 0), 0.55, 1.8, -1.25, 12, 0.03);
		RingFx.burst(level, orb(light, 0.1f, 22).gravity(-0.004f),
				feet.method_1031(0, drinker.method_17682() * 0.6, 0), 6, 0.3, 0.02);
	}

	/** Pastel "light" version of a tint, for sparkle that sits on top of it. */
	public static int lighten(int colour, float amount) {
		// Only the low 24 bits are read, so any alpha byte in colour is dropped from the result.
		int r = colour >> 16 & 0xFF, g = colour >> 8 & 0xFF, b = colour & 0xFF;
		// Each channel moves the given fraction of its distance to 255 and is truncated. For FIRE
		// 0xFF5A3C at 0.45: red stays 255, green 90 + 74 = 164, blue 60 + 87 = 147, giving
		// 0xFFA493. An amount outside 0 to 1 would push channels past 8 bits or below zero.
		r += (int) ((255 - r) * amount);
		g += (int) ((255 - g) * amount);
		b += (int) ((255 - b) * amount);
		return r << 16 | g << 8 | b;
	}

	/** Invisibility (server): mist dissolving outward, sparkle, a sound. */
	public static void invisibility(class_3218 level, class_1309 caster) {
		// Every part of this effect is anchored at body height rather than at the feet.
		class_243 centre = body(caster);

		RingAccent.send(level, 31, centre, caster);
		SpellCircle.on(level, 4, caster, INVIS, 1.8f, 22);

		// mist wisps dissolving outward
		RingFx.burst(level, smoke(0xDDF6FF, 0.5f, 26), centre, 6, 0.3, 0.01);
		// The sparkle burst uses a positive gravity and a larger speed (0.08) than the slow mist
		// (0.01), so sparkle flies out while the mist barely moves.
		RingFx.burst(level, sparkle(INVIS, 0.14f, 26).gravity(0.012f).flags(34),
				centre, 18, 0.35, 0.08);
		sound(level, centre, class_3417.field_15081, 0.7f, 1.5f);
	}

	/** Ocean Spray: water ring, droplets flung outward, splash, and a dripping aura. */
	public static void ocean(class_3218 level, class_1309 caster) {
		class_243 feet = caster.method_19538();

		RingAccent.send(level, 10, feet, caster);
		SpellCircle.at(level, 4, feet, OCEAN, 2.6f, 30);
		// A vanilla particle ring is laid 0.2 above the feet, under the droplets.
		RingFx.ring(level, class_2398.field_11202, feet.method_1031(0, 0.2, 0), 1.0, 28, 0.25, 0.25);
		// arcing droplets flung OUTWARD around the body
		FxOptions droplet = orb(OCEAN, 0.11f, 34).gravity(0.035f).flags(36);
		class_5819 random = caster.method_59922();
		// 26 droplets, each with a random horizontal direction at speed 0.15 to 0.35 and an upward
		// kick of 0.3 to 0.55; the droplet options carry gravity 0.035 so they arc back down.
		for (int i = 0; i < 26; i++) {
			double angle = random.method_43058() * Math.PI * 2;
			double speed = 0.15 + random.method_43058() * 0.2;
			RingFx.emit(level, droplet, body(caster), new class_243(
					Math.cos(angle) * speed, 0.3 + random.method_43058() * 0.25, Math.sin(angle) * speed));
		}
		// Vanilla particle spread of 0.5, 0.6 and 0.5 around a point one block above the feet.
		level.method_14199(class_2398.field_11241, feet.field_1352, feet.field_1351 + 1, feet.field_1350,
				24, 0.5, 0.6, 0.5, 0.02);
		sound(level, feet, class_3417.field_14876, 0.6f, 1.2f);
		// living aura: a droplet falls around the body for the whole duration
		RingAura.start(caster, "ocean", 600, (lvl, e, age) -> {
			// One vanilla particle plus one droplet every 9 ticks over the 600 passed to
			// RingAura.start, at a random point just around the body.
			if (age % 9 == 0) {
				class_243 at = aroundBody(e, e.method_59922(), 1.1);
				lvl.method_14199(class_2398.field_11241, at.field_1352, at.field_1351, at.field_1350, 1, 0, 0, 0, 0);
				RingFx.emit(lvl, droplet, at, new class_243(0, 0.05, 0));
			}
			return true;
		});
	}

	/** Speed: zaps at the feet, a cloud trail behind, sparks and streaks while moving. */
	public static void speed(class_3218 level, class_1309 caster) {
		class_243 feet = caster.method_19538();

		RingAccent.send(level, 16, feet, caster);
		SpellCircle.on(level, 9, caster, SPEED, 2.0f, 14);
		RingFx.burst(level, zap(SPEED, 0.3f, 8), feet.method_1031(0, 0.4, 0), 14, 0.3, 0.12);
		// cloud puffs pushed backwards along the ground
		class_243 back = caster.method_5720().method_18805(1, 0, 1).method_1029().method_1021(-0.3);
		for (int i = 0; i < 8; i++) {
			// Count is 0, so the offset arguments carry back's x and z (plus 0.02 up) as a
			// direction with speed 1.0 instead of a spread; all eight puffs are sent from the same
			// spot.
			level.method_14199(class_2398.field_11204, feet.field_1352, feet.field_1351 + 0.1, feet.field_1350,
					0, back.field_1352, 0.02, back.field_1350, 1.0);
		}
		// living aura while moving: sparks around the body + streaks trailing behind,
		// drifting OPPOSITE the motion direction so they read as left behind
		FxOptions spark = zap(SPEED, 0.22f, 5);
		FxOptions streak = wisp(SPEED, 0.2f, 10).drag(0.8f);
		RingAura.start(caster, "speed", 400, (lvl, e, age) -> {
			class_243 motion = e.method_18798();
			// Emits nothing unless method_37268 of the motion exceeds 0.01, so standing still
			// leaves no trail.
			if (motion.method_37268() > 0.01) {
				class_5819 random = e.method_59922();
				RingFx.emit(lvl, spark, e.method_19538().method_1031(
						(random.method_43058() - 0.5) * 0.6, random.method_43058() * 0.9,
						(random.method_43058() - 0.5) * 0.6), class_243.field_1353);
				// Streaks appear every third tick, moving at -0.5 times the motion's x and z, so
				// they drift opposite the direction of travel.
				if (age % 3 == 0) {
					RingFx.emit(lvl, streak, e.method_19538().method_1031(0, 0.4 + random.method_43058() * 0.8, 0),
							motion.method_18805(-0.5, 0, -0.5));
				}
			}
			return true;
		});
	}

	/** Juggernaut: a ring of the ground block, a dome, a roar and orbiting stones. */
	public static void jugger(class_3218 level, class_1309 caster) {
		class_243 feet = caster.method_19538();

		RingAccent.send(level, 17, feet, caster);
		// tremor for every client in range
		NightbladeShakeMessage.around(level, feet, 14.0, 1.4f, 0.45f);
		// ground ring carrying the real block texture
		class_2680 ground = level.method_8320(caster.method_24515().method_10074());
		// The textured ring is skipped when that block reports method_26215, leaving the circle
		// and dome alone.
		if (!ground.method_26215()) {
			RingFx.ring(level, new class_2388(class_2398.field_11217, ground),
					feet.method_1031(0, 0.1, 0), 0.8, 32, 0.3, 0.25);
		}
		SpellCircle.at(level, 7, feet, JUGGER, 2.6f, 40);
		RingFx.dome(level, body(caster), 1.8f, 30, JUGGER);
		sound(level, feet, class_3417.field_14833, 0.6f, 0.5f);
		// stone motes orbit the caster for the whole duration
		FxOptions stone = orb(JUGGER, 0.14f, 12);
		RingAura.start(caster, "jugger", 2000, (lvl, e, age) -> {
			if (age % 5 == 0) {
				for (int k = 0; k < 2; k++) {
					// Two stones sit half a turn apart (k·π) and advance 0.12 rad per tick;
					// emitted every 5 ticks, at age 10 they are at 1.2 and 4.34 rad. Height bobs
					// by sin(age·0.05 + k)·0.5 around body height.
					double angle = age * 0.12 + k * Math.PI;
					RingFx.emit(lvl, stone, body(e).method_1031(Math.cos(angle) * 0.9,
							Math.sin(age * 0.05 + k) * 0.5, Math.sin(angle) * 0.9), class_243.field_1353);
				}
			}
			return true;
		});
	}

	/** Eagle Eye: an expanding wave with paced reveal pings. */
	public static void eagle(class_3218 level, class_243 origin, class_1309 caster, List<? extends class_1297> revealed) {
		// ticks is the wave's duration; reusing it in the delay below keeps each ping in step with
		// the wavefront.
		int ticks = 50;
		// This overload of RingAccent.send also takes the revealed list.
		RingAccent.send(level, 18, caster.method_19538(), caster, revealed);
		// one wave out to 50 blocks
		RingFx.wave(level, origin.method_1031(0, 1, 0), 50.0f, ticks, EAGLE);
		SpellCircle.on(level, 2, caster, EAGLE, 2.2f, 40);
		RingFx.spiral(level, wisp(EAGLE, 0.2f, 22).gravity(-0.004f), caster.method_19538(), 0.7, 2.2, 1.5, 18, 0.05);
		// each reveal ping fires as the wavefront reaches that target
		FxOptions mark = sparkle(EAGLE, 0.2f, 30).gravity(-0.002f);
		for (class_1297 target : revealed) {
			// Delay is distance / 50 × ticks, i.e. one tick per block at ticks = 50: a target 25
			// blocks away pings after 25 ticks. The cast truncates, and the floor of 1 keeps a
			// target at the origin from getting a zero delay. The square root is taken of
			// method_5707.
			int delay = (int) Math.max(1, Math.sqrt(target.method_5707(origin)) / 50.0 * ticks);
			TheabyssMod.queueServerWork(delay, () -> {
				// The target may die or change level during the delay, so both are re-checked
				// before drawing.
				if (target.method_5805() && target.method_37908() == level) {
					class_243 top = target.method_19538().method_1031(0, target.method_17682() + 0.4, 0);
					RingFx.burst(level, mark, top, 5, 0.12, 0.02);
					level.method_14199(class_2398.field_11207, top.field_1352, top.field_1351, top.field_1350,
							1, 0, 0, 0, 0);
				}
			});
		}
	}

	/** Frost burst at one point, sent as spell effect 41. */
	public static void freezeBurst(class_3218 level, class_243 at) {
		// Sends spell effect 41 to nearby clients with an empty entity list, the point wrapped by
		// SpellFxMessage.points, and a trailing 0.
		SpellFxMessage.around(level, at, 41, List.of(), SpellFxMessage.points(at), 0);
	}

	/**
	 * Freeze: an ice wave spreading from the caster, a frost burst on each victim as
	 * the wave reaches it, and ice crystals around the nearest 64 victims.
	 */
	public static void freeze(class_3218 level, class_243 origin, class_1309 caster, List<? extends class_1297> victims) {
		RingAccent.send(level, 9, caster.method_19538(), caster, victims);
		// A frost burst plays at the caster straight away; each victim's burst is delayed below.
		freezeBurst(level, caster.method_19538());
		RingFx.wave(level, origin.method_1031(0, 0.5, 0), 50.0f, 50, ICE);
		level.method_14199(class_2398.field_28013, caster.method_23317(), caster.method_23318() + 1, caster.method_23321(),
				40, 0.8, 0.8, 0.8, 0.06);
		// Sorting a copy leaves the caller's list untouched and puts the nearest victims first, so
		// the crystal budget below goes to them.
		List<class_1297> nearestFirst = new ArrayList<>(victims);
		nearestFirst.sort(Comparator.comparingDouble(e -> e.method_5707(origin)));
		int crystals = 0;
		for (class_1297 victim : nearestFirst) {
			// Same wave timing as eagle: one tick per block, at least one. A victim 30 blocks out
			// is reached after 30 ticks.
			int delay = (int) Math.max(1, Math.sqrt(victim.method_5707(origin)) / 50.0 * 50.0);
			// crystals counts every victim in distance order, so only the nearest 64 get crystals;
			// the rest still get the burst and particles.
			boolean withCrystals = crystals++ < 64 && caster != null;
			TheabyssMod.queueServerWork(delay, () -> {
				// The victim may have died or left this level during the delay; nothing is drawn
				// then.
				if (!victim.method_5805() || victim.method_37908() != level) {
					return;
				}
				freezeBurst(level, victim.method_19538());
				level.method_14199(class_2398.field_28013, victim.method_23317(),
						victim.method_23318() + victim.method_17682() * 0.6, victim.method_23321(), 14, 0.3, 0.4, 0.3, 0.03);
				level.method_14199(class_2398.field_11230, victim.method_23317(), victim.method_23318() + 0.3,
						victim.method_23321(), 8, 0.3, 0.1, 0.3, 0.05);
				if (withCrystals) {
					// Crystals stand at half of method_17681 plus 0.35 from the victim, three of
					// them 120° apart with one random offset in [0, 1) rad each.
					double girth = victim.method_17681() * 0.5 + 0.35;
					for (int k = 0; k < 3; k++) {
						double angle = k * Math.PI * 2 / 3 + victim.method_59922().method_43058();
						NightbladeSpikeEntity crystal =
								TheabyssModEntities.NIGHTBLADE_SPIKE.get().method_5883(level);
						// method_5883 may return null, in which case that crystal is skipped.
						if (crystal != null) {
							crystal.method_5814(victim.method_23317() + Math.cos(angle) * girth, victim.method_23318(),
									victim.method_23321() + Math.sin(angle) * girth);
							// Lifetime argument is 140 minus the delay, at least 20: a victim hit
							// after 30 ticks gets 110, one hit after 130 ticks gets 20, so
							// crystals from one cast expire at roughly the same time. The angle is
							// passed in degrees.
							crystal.setupFrost(caster, 0, Math.max(20, 140 - delay), (float) Math.toDegrees(angle));
							level.method_8649(crystal);
						}
					}
				}
			});
		}
	}

	/**
	 * Telekinetic: a glowing chain from the caster's hand to each lifted target, a
	 * marker ring on the targets, then a trickle of motes while they float.
	 */
	public static void telekinetic(class_3218 level, class_243 origin, class_1309 caster,
			List<? extends class_1309> lifted, int levitation) {
		RingAccent.send(level, 19, caster.method_19538(), caster, lifted);
		SpellCircle.on(level, 0, caster, TELEKINETIC, 2.2f, 30);
		sound(level, caster.method_19538(), class_3417.field_24063, 0.8f, 0.6f);
		// a glowing chain leaps from the caster's hand to each lifted target, lands a
		// marker ring on them and motes trickle down beneath them while they float
		FxOptions chain = sparkle(TELEKINETIC, 0.12f, 14);
		FxOptions trickle = wisp(TELEKINETIC, 0.16f, 20).gravity(0.004f);
		for (class_1309 target : lifted) {
			// Chain delay is distance / 50 × 20 ticks, at least 1: a target 25 blocks away is
			// reached after 10 ticks.
			int delay = (int) Math.max(1, Math.sqrt(target.method_5707(origin)) / 50.0 * 20);
			TheabyssMod.queueServerWork(delay, () -> {
				if (!target.method_5805() || target.method_37908() != level) {
					return;
				}
				// hand(caster) is evaluated when the task runs, so the chain starts from where the
				// caster's hand is then, not at cast time.
				RingFx.line(level, chain, hand(caster), body(target), 0.35);
				// Circle radius is the target's method_17681 plus 0.7.
				SpellCircle.on(level, 4, target, TELEKINETIC, target.method_17681() + 0.7f, 20);
			});
			// the float itself (levitation spans the whole duration)
			RingAura.start(target, "telekinetic", levitation, (lvl, e, age) -> {
				// Every fourth tick a wisp spawns at the target's feet height within its
				// method_17681 and drifts down at 0.02.
				if (age % 4 == 0) {
					RingFx.emit(lvl, trickle, e.method_19538().method_1031(
							(e.method_59922().method_43058() - 0.5) * e.method_17681(), 0,
							(e.method_59922().method_43058() - 0.5) * e.method_17681()), new class_243(0, -0.02, 0));
				}
				return true;
			});
		}
	}

	/**
	 * Fire: a magic circle, a flat ring of flames spreading out from the point, and
	 * a flare on each burning target as the ring reaches it.
	 */
	public static void fire(class_3218 level, class_243 origin, class_1309 caster, List<? extends class_1297> burning) {
		// Flames start 0.15 above the origin, not at a caster position, so the ring centres on the
		// cast point.
		class_243 feet = origin.method_1031(0, 0.15, 0);

		RingAccent.send(level, 1, origin, caster, burning);
		SpellCircle.at(level, 6, origin, FIRE, 3.2f, 26);
		// a single flat flame ring across the zone (layered flame, one row only)
		FxOptions big = flame(FIRE, 0.42f, 18).drag(0.93f);
		FxOptions small = flame(EMBER, 0.26f, 14).drag(0.93f);
		// 14 spokes 2π/14 (about 25.7°) apart, each with three flames: the large one at speed 0.55
		// and two small ones at 0.4 (lifted 0.03) and 0.7, all slowed by drag 0.93.
		for (int i = 0; i < 14; i++) {
			double angle = i * Math.PI * 2 / 14;
			class_243 out = new class_243(Math.cos(angle), 0, Math.sin(angle));
			RingFx.emit(level, big, feet, out.method_1021(0.55));
			RingFx.emit(level, small, feet, out.method_1021(0.4).method_1031(0, 0.03, 0));
			RingFx.emit(level, small, feet, out.method_1021(0.7));
		}
		// flare out as the ring passes over each victim
		FxOptions flare = flame(FIRE, 0.32f, 16).gravity(-0.01f);
		for (class_1297 target : burning) {
			// Delay is distance / 20 × 18 ticks, at least 1: a target 10 blocks from the origin
			// flares after 9 ticks.
			int delay = (int) Math.max(1, Math.sqrt(target.method_5707(origin)) / 20.0 * 18);
			TheabyssMod.queueServerWork(delay, () -> {
				if (!target.method_5805() || target.method_37908() != level) {
					return;
				}
				RingFx.burst(level, flare, body(target), 9, 0.3, 0.04);
				level.method_14199(class_2398.field_11239, target.method_23317(), target.method_23318() + 0.5,
						target.method_23321(), 2, 0.2, 0.2, 0.2, 0.0);
			});
		}
	}

	/** Thunder: a bolt onto the point, bright zaps and falling sparks. */
	public static void thunderStrike(class_3218 level, class_243 at) {
		// This RingAccent.send overload takes only the point, with no caster or entity list.
		RingAccent.send(level, 7, at);
		RingFx.bolt(level, at, 12, THUNDER);
		SpellCircle.at(level, 6, at, THUNDER, 2.2f, 18);
		// zaps and sparks at the impact
		RingFx.burst(level, zap(THUNDER, 0.34f, 8), at.method_1031(0, 0.5, 0), 10, 0.4, 0.1);
		// Sparks use gravity 0.05 with a higher speed (0.3) than the zaps, so they shoot out and
		// fall.
		RingFx.burst(level, sparkle(THUNDER, 0.12f, 30).gravity(0.05f).flags(50),
				at.method_1031(0, 0.3, 0), 16, 0.2, 0.3);
		// Ground shock after the strike.
		NightbladeShakeMessage.around(level, at, 16.0, 0.8f, 0.25f);
	}

	/**
	 * Electro: lightning HOPS between the charged targets, staggered -- an arc to
	 * each victim in turn plus a small discharge burst at each hit.
	 */
	public static void electro(class_3218 level, class_243 origin, class_1309 caster, List<? extends class_1297> charged) {
		RingAccent.send(level, 8, caster.method_19538(), caster, charged);
		SpellCircle.on(level, 10, caster, ELECTRO, 2.2f, 22);
		// Nearest-first arcs: the chain hops to the closest unvisited target,
		// always terminating because each target is visited once.
		List<class_1297> left = new ArrayList<>(charged);
		class_243 from = body(caster);
		// Each step removes one target, so the loop ends when the list empties, and the step cap
		// of 30 also stops it: with more than 30 charged targets, only 30 get an arc.
		for (int step = 0; !left.isEmpty() && step < 30; step++) {
			class_243 previous = from;
			class_1297 victim = left.get(0);
			for (class_1297 candidate : left) {
				// Nearest is chosen by squared distance from the previous hit's body position at
				// cast time, not at the moment the arc later fires.
				if (body(candidate).method_1025(previous) < body(victim).method_1025(previous)) {
					victim = candidate;
				}
			}
			left.remove(victim);
			// target copies victim because victim is reassigned in the search loop and a lambda
			// may only capture effectively final locals.
			class_1297 target = victim;
			class_243 prev = previous;
			// hops quickly: 2 ticks apart, just enough to read as a leap
			TheabyssMod.queueServerWork(1 + step * 2, () -> {
				if (!target.method_5805() || target.method_37908() != level) {
					return;
				}
				// The fifth argument grows with hop length at 0.12 per block, capped at 1.4: a
				// 5-block hop gives 0.6 and the cap applies from about 11.7 blocks.
				RingFx.arc(level, zap(ELECTRO, 0.2f, 6), prev, body(target),
						Math.min(1.4, prev.method_1022(body(target)) * 0.12), target.method_59922());
				RingFx.burst(level, sparkle(ELECTRO, 0.13f, 16).flags(18), body(target), 8, 0.3, 0.08);
			});
			// The next hop is measured from this victim's body position at cast time.
			from = body(victim);
		}
	}

	/** No per-tick electricity visual; kept as a stable entry point for callers. */
	public static void electricityTick(class_3218 level, class_1297 victim) {
	}

	/** Curse: a vortex over the area and a ring of rising seal motes. */
	public static void curse(class_3218 level, class_243 origin, class_1309 caster) {
		class_243 feet = caster.method_19538();
		RingAccent.send(level, 12, feet, caster);
		SpellCircle.on(level, 1, caster, CURSE, 2.8f, 50);
		// The vortex is centred on origin while the seal ring below is centred on the caster's
		// feet, so the two can sit apart.
		RingFx.vortex(level, origin, 9.0f, 60, CURSE, 5);
		// a ring of slow-rising seal motes
		FxOptions seal = wisp(CURSE, 0.3f, 26).gravity(-0.004f);
		// 20 motes every 18°, at radius 4.1 and 0.1 above the feet, rising at 0.02.
		for (int i = 0; i < 20; i++) {
			double angle = i * Math.PI * 2 / 20;
			RingFx.emit(level, seal, feet.method_1031(Math.cos(angle) * 4.1,
					0.1, Math.sin(angle) * 4.1), new class_243(0, 0.02, 0));
		}
		level.method_14199(class_2398.field_11249, feet.field_1352, feet.field_1351 + 1, feet.field_1350,
				24, 0.6, 0.6, 0.6, 0.05);
	}

	/**
	 * Curse caster's aura (tick, server): a wisp circling up around the body every
	 * third tick.
	 */
	public static void cursedAuraTick(class_3218 level, class_1297 caster) {
		// Runs one tick in three, since the caller invokes it every tick.
		if (caster.field_6012 % 3 != 0) {
			return;
		}
		// a thin ring climbing the body
		double angle = caster.field_6012 * 0.21;
		RingFx.emit(level, wisp(CURSE, 0.22f, 18).gravity(-0.003f),
				caster.method_19538().method_1031(Math.cos(angle) * 1.1,
						0.2 + (caster.field_6012 % 18) * 0.1, Math.sin(angle) * 1.1), class_243.field_1353);
	}

	/** Cursed victim (tick, server): short wisp bursts plus the shared cursed smoke. */
	public static void cursedTick(class_3218 level, class_1297 victim) {
		// Within each 24-tick cycle this emits at positions 0, 5, 10, 15 and 20 and then pauses:
		// age 29 (position 5) emits, age 45 (position 21) does not.
		if (victim.field_6012 % 24 % 5 == 0 && victim.field_6012 % 24 < 21) {
			RingFx.emit(level, wisp(CURSE, 0.2f, 18).gravity(-0.004f),
					aroundBody(victim, victim.method_59922(), 1.0), class_243.field_1353);
		}
		// The shared smoke runs every tick this method is called, independent of the wisp schedule
		// above.
		cursedAura(level, victim);
	}

	/** Possession: a line from the player to the mob and a ritual pulse on the mob. */
	public static void possessionEnter(class_3218 level, class_1297 player, class_1297 mob) {
		RingFx.line(level, wisp(CURSE, 0.2f, 14).gravity(-0.002f), body(player), body(mob), 0.4);
		// Circle radius is half of the mob's method_17681 plus 1.4.
		SpellCircle.on(level, 1, mob, CURSE_AURA_VIOLET,
				mob.method_17681() * 0.5f + 1.4f, 26);
		class_243 centre = body(mob);
		class_5819 random = mob.method_59922();
		for (int i = 0; i < 16; i++) { // smoke drawn inward from a ring around the body
			double angle = i * Math.PI * 2 / 16;
			double radius = mob.method_17681() * 0.5 + 1.2;
			// 16 points on a ring at half of method_17681 plus 1.2, each at a random height within
			// ±half of method_17682 of body centre.
			class_243 at = centre.method_1031(Math.cos(angle) * radius,
					(random.method_43058() - 0.5) * mob.method_17682(), Math.sin(angle) * radius);
			// Colours alternate by index, and the velocity is 0.09 of the offset back toward
			// centre, so smoke converges: at radius 1.5 it starts at 0.135 per tick and slows
			// further under drag 0.86.
			RingFx.emit(level, smoke(i % 2 == 0 ? CURSE_AURA_BLACK : CURSE_AURA_VIOLET, 0.42f, 22).drag(0.86f),
					at, centre.method_1020(at).method_1021(0.09));
		}
		RingFx.burst(level, wisp(CURSE, 0.24f, 18).gravity(-0.004f), centre, 10, 0.3, 0.03);
	}

	/** Possession release: a dark cloud bursting outward plus rising wisps. */
	public static void possessionRelease(class_3218 level, class_1297 mob) {
		class_243 centre = body(mob);
		// Three outward bursts from body centre; the black smoke is fastest (0.08), then violet
		// (0.06), then the curse wisps (0.04).
		RingFx.burst(level, smoke(CURSE_AURA_BLACK, 0.45f, 26).drag(0.88f), centre, 10, 0.3, 0.08);
		RingFx.burst(level, smoke(CURSE_AURA_VIOLET, 0.38f, 22).drag(0.88f), centre, 8, 0.3, 0.06);
		RingFx.burst(level, wisp(CURSE, 0.2f, 16).gravity(-0.004f), centre, 8, 0.3, 0.04);
	}

	/** Shared cursed smoke: spirit wisps coiling around the body + the odd sigil. */
	static void cursedAura(class_3218 level, class_1297 victim) {
		int age = victim.field_6012;
		class_5819 random = victim.method_59922();
		// Strands stay 0.35 outside half the victim's method_17681 so they wrap the body instead
		// of sitting inside it.
		double radius = victim.method_17681() * 0.5 + 0.35;
		// smoke strands coiling up the body
		if (age % 3 == 0) {
			// The angle climbs 0.18 rad per tick plus up to 0.6 rad of random jitter, so
			// successive strands coil round the body.
			double angle = age * 0.18 + random.method_43058() * 0.6;
			class_243 at = victim.method_19538().method_1031(Math.cos(angle) * radius,
					random.method_43058() * victim.method_17682() * 0.9, Math.sin(angle) * radius);
			// mostly upward, a touch of tangent: rising columns, not outward clouds
			class_243 swirl = new class_243(-Math.sin(angle), 0.4, Math.cos(angle)).method_1021(0.025);
			// Only multiples of 3 reach this line, so the colour alternates: age 0 black, 3
			// violet, 6 black, 9 violet.
			int colour = age % 6 == 0 ? CURSE_AURA_BLACK : CURSE_AURA_VIOLET;
			RingFx.emit(level, smoke(colour, 0.38f, 30).gravity(-0.002f).drag(0.92f), at, swirl);
		}
		// occasional seal circle
		if (age % 20 == 0) {
			SpellCircle.on(level, 1, victim, CURSE_AURA_VIOLET,
					victim.method_17681() * 0.5f + 0.8f, 22);
		}
		// dark sparks around the body
		if (age % 9 == 0) {
			RingFx.emit(level, sparkle(CURSE_AURA_BLACK, 0.09f, 24).gravity(0.004f).flags(2),
					aroundBody(victim, random, 1.3), class_243.field_1353);
		}
	}

	/**
	 * Firestorm cast: a flame vortex over the zone, circles at the feet, two flat
	 * flame rings and a ground shake. The ongoing visuals are in the tick below.
	 */
	public static void firestorm(class_3218 level, class_1309 caster) {
		class_243 centre = caster.method_19538();

		RingAccent.send(level, 2, centre, caster);
		// Vortex radius 20 and duration 200 are larger than curse's 9 and 60.
		RingFx.vortex(level, centre, 20.0f, 200, FIRE, 4);
		SpellCircle.on(level, 0, caster, FIRE, 3.5f, 70);
		SpellCircle.at(level, 6, centre, EMBER, 3.0f, 30);
		// flat flame rings around the feet
		RingFx.ring(level, flame(FIRE, 0.5f, 22).drag(0.95f), centre.method_1031(0, 0.2, 0), 1.0, 40, 0.9, 0.02);
		RingFx.ring(level, flame(EMBER, 0.35f, 18).drag(0.95f), centre.method_1031(0, 0.5, 0), 0.8, 30, 0.7, 0.05);
		level.method_14199(class_2398.field_11239, centre.field_1352, centre.field_1351 + 0.5, centre.field_1350,
				14, 1.5, 0.3, 1.5, 0.0);
		// Shake reaches 20.0 around the caster with 1.0 and 0.4, bigger than jugger's or
		// thunder's.
		NightbladeShakeMessage.around(level, centre, 20.0, 1.0f, 0.4f);
	}

	/**
	 * Firestorm, PER-TICK (server): a flame tornado around the caster, a wall of
	 * flame sweeping outward, fire columns inside the zone, falling embers, rising
	 * smoke, flares on burning victims and a periodic rumble.
	 */
	public static void firestormTick(class_3218 level, class_1297 caster) {
		// Nothing is stored between calls; everything is rebuilt from field_6012 and the random
		// source, so the method relies on the caller invoking it each tick.
		class_5819 random = caster.method_59922();
		int age = caster.field_6012;
		class_243 centre = caster.method_19538();
		// TORNADO COLUMN: a spiral funnel around the caster
		FxOptions tornado = flame(FIRE, 0.45f, 18).gravity(-0.025f).drag(0.9f);
		FxOptions tornadoEmber = flame(EMBER, 0.3f, 16).gravity(-0.03f).drag(0.9f);
		// Nine strands per tick. k mod 3 picks one of three arms 120° apart; the angle turns 0.5
		// rad per tick and twists 0.7 rad per block of height.
		for (int k = 0; k < 9; k++) {
			double height = random.method_43058() * 6.0;
			double angle = age * 0.5 + (k % 3) * Math.PI * 2 / 3 + height * 0.7; // spiral
			// Radius widens from 1.2 at ground level to 4.5 at the top height of 6.
			double radius = 1.2 + height * 0.55;                 // funnel flares with height
			class_243 at = centre.method_1031(Math.cos(angle) * radius, height, Math.sin(angle) * radius);
			// swept tangentially so the strands wind around the body
			class_243 swirl = new class_243(-Math.sin(angle), 0.15, Math.cos(angle)).method_1021(0.35);
			RingFx.emit(level, k % 2 == 0 ? tornado : tornadoEmber, at, swirl);
		}
		// WALL OF FLAME sweeping out from 3 to 20 blocks, anchored to terrain
		double wall = 3.0 + ((age * 0.5) % 17.0);
		int wallFlames = (int) (wall * 1.3);
		FxOptions wallFlame = flame(FIRE, 0.55f, 14).gravity(-0.02f);
		FxOptions wallEmber = flame(EMBER, 0.38f, 12).gravity(-0.025f);
		for (int k = 0; k < wallFlames; k++) {
			double angle = random.method_43058() * Math.PI * 2;
			// Each wall point is dropped onto the terrain via ground so flames sit on slopes
			// instead of at the caster's y.
			class_243 at = ground(level, centre.method_1031(Math.cos(angle) * wall, 0, Math.sin(angle) * wall));
			RingFx.emit(level, k % 3 == 0 ? wallEmber : wallFlame,
					at.method_1031(0, 0.1, 0), new class_243(Math.cos(angle) * 0.08, 0.05, Math.sin(angle) * 0.08));
		}
		// a rising fire column at a random spot every other tick
		if (age % 2 == 0) {
			double angle = random.method_43058() * Math.PI * 2;
			// The square root spreads columns evenly over the 3-to-20 band's area instead of
			// crowding them near the inner edge.
			double radius = 3.0 + Math.sqrt(random.method_43058()) * 17.0;
			class_243 at = ground(level, centre.method_1031(Math.cos(angle) * radius, 0, Math.sin(angle) * radius));
			FxOptions column = flame(FIRE, 0.5f, 16).gravity(-0.03f).drag(0.88f);
			for (int k = 0; k < 6; k++) {
				// Six flames stacked 0.25 apart, alternating between column and a fresh ember
				// option, each rising at 0.18 to 0.30.
				RingFx.emit(level, k % 2 == 0 ? column : flame(EMBER, 0.36f, 14).gravity(-0.03f),
						at.method_1031((random.method_43058() - 0.5) * 0.6, k * 0.25, (random.method_43058() - 0.5) * 0.6),
						new class_243(0, 0.18 + random.method_43058() * 0.12, 0));
			}
			level.method_14199(class_2398.field_11239, at.field_1352, at.field_1351 + 0.3, at.field_1350,
					1, 0.1, 0.0, 0.1, 0.0);
			// a plume of smoke rising from each column
			RingFx.emit(level, smoke(0x3A2A24, 0.9f, 40).gravity(-0.01f), at.method_1031(0, 1.8, 0),
					new class_243(0, 0.04, 0));
		}
		// EMBERS falling over the zone
		FxOptions rain = sparkle(EMBER, 0.12f, 40).gravity(0.03f).flags(50);
		for (int k = 0; k < 3; k++) {
			double angle = random.method_43058() * Math.PI * 2;
			// sqrt again gives an even spread over the disc of radius 18; embers start 6 to 9
			// blocks up and fall.
			double radius = Math.sqrt(random.method_43058()) * 18.0;
			RingFx.emit(level, rain, centre.method_1031(Math.cos(angle) * radius, 6 + random.method_43058() * 3,
					Math.sin(angle) * radius), new class_243(0, -0.1, 0));
		}
		// SMOKE high above the caster
		if (age % 3 == 0) {
			double angle = random.method_43058() * Math.PI * 2;
			double radius = random.method_43058() * 8.0;
			RingFx.emit(level, smoke(0x2E2220, 1.4f, 60).gravity(-0.006f),
					centre.method_1031(Math.cos(angle) * radius, 5 + random.method_43058() * 2, Math.sin(angle) * radius),
					new class_243(Math.cos(angle) * 0.03, 0.03, Math.sin(angle) * 0.03));
		}
		// periodic flame bursts on everyone burning inside the zone
		if (age % 4 == 0) {
			FxOptions burn = flame(FIRE, 0.34f, 14).gravity(-0.02f);
			// Flares only affect entities other than the caster that pass method_5809, found
			// within the caster's box grown by 20.
			for (class_1309 victim : level.method_8390(class_1309.class,
					caster.method_5829().method_1014(20.0),
					e -> e != caster && e.method_5809())) {
				RingFx.burst(level, burn, body(victim), 3, 0.25, 0.03);
			}
		}
		// rumbling over the roar while the storm lives
		if (age % 12 == 0) {
			// A rumble every 12 ticks with pitch in [0.6, 0.9), sent directly rather than through
			// sound().
			level.method_43128(null, centre.field_1352, centre.field_1351, centre.field_1350, class_3417.field_14993,
					class_3419.field_15248, 1.6f, 0.6f + random.method_43057() * 0.3f);
		}
	}

	/** Top of the highest solid block from 4 above to 6 below the point, else the point. */
	public static class_243 ground(class_3218 level, class_243 at) {
		// A single mutable position is moved down the column rather than allocating one per step.
		class_2338.class_2339 pos = new class_2338.class_2339();
		int x = class_3532.method_15357(at.field_1352);
		int z = class_3532.method_15357(at.field_1350);
		int y0 = class_3532.method_15357(at.field_1351);
		// Scans 11 positions from y0 + 4 down to y0 - 6 and takes the first whose shape is not
		// empty while the one above (method_10084) is, so the topmost such surface in the window
		// wins. From y 64.3 with a surface at 62 and nothing solid above it, the result is y 63.
		for (int dy = 4; dy >= -6; dy--) {
			pos.method_10103(x, y0 + dy, z);
			if (!level.method_8320(pos).method_26220(level, pos).method_1110()
					&& level.method_8320(pos.method_10084()).method_26220(level, pos.method_10084()).method_1110()) {
				// x and z are kept exactly; only y moves to the top of the found block.
				return new class_243(at.field_1352, y0 + dy + 1, at.field_1350);
			}
		}
		// With no surface in the window the input point comes back unchanged.
		return at;
	}

	/** Teleport mid-flight: streak from departure to arrival. */
	public static void teleportTrail(class_3218 level, class_243 from, class_243 to) {
		RingFx.line(level, sparkle(TELEPORT, 0.14f, 12), from, to, 0.5);
		RingFx.burst(level, zap(TELEPORT_TIP, 0.2f, 6), to, 2, 0.1, 0.02);
	}

	/** Teleport departure: portal particles and a smoke puff. */
	public static void teleportDepart(class_3218 level, class_243 feet, float height) {
		// The vertical spread is 0.35 × height around mid-height, so taller entities get a taller
		// cloud.
		level.method_14199(class_2398.field_23190, feet.field_1352, feet.field_1351 + height * 0.5, feet.field_1350,
				40, 0.3, height * 0.35, 0.3, 0.06);
		RingFx.burst(level, smoke(TELEPORT, 0.45f, 22), feet.method_1031(0, height * 0.5, 0), 5, 0.25, 0.01);
	}

	/** Teleport arrival: portal burst settling around the body. */
	public static void teleportArrive(class_3218 level, class_243 feet) {
		level.method_14199(class_2398.field_11214, feet.field_1352, feet.field_1351 + 1, feet.field_1350,
				50, 0.35, 0.7, 0.35, 0.4);
		// Lifetime 18 for the circle, shorter than the sparkle burst's 20.
		SpellCircle.at(level, 4, feet, TELEPORT, 1.8f, 18);
		RingFx.burst(level, sparkle(TELEPORT, 0.15f, 20).gravity(-0.003f), feet.method_1031(0, 1.0, 0), 12, 0.4, 0.04);
	}

	/** Step departure: dark and grey smoke pushed forward at the feet plus a puff. */
	public static void teleportStepDepart(class_3218 level, class_1309 caster) {
		RingAccent.send(level, 14, caster.method_19538());
		// forward is the normalised method_5663 vector, which sets the direction the smoke is
		// pushed.
		class_243 forward = caster.method_5663().method_1029();
		class_5819 random = caster.method_59922();
		FxOptions dark = smoke(STEP_SMOKE_DARK, 0.55f, 34).gravity(-0.002f).drag(0.88f);
		FxOptions grey = smoke(STEP_SMOKE_GREY, 0.4f, 28).gravity(-0.004f).drag(0.88f);
		for (int i = 0; i < 26; i++) {
			// A fresh randomised position is taken for each mote (spreads 0.45 via method_23322
			// and method_23325), so the 26 motes are scattered around the feet rather than
			// stacked; every third one is grey.
			class_243 at = new class_243(caster.method_23322(0.45), caster.method_23319(), caster.method_23325(0.45));
			class_243 motion = forward.method_1021(0.05 + random.method_43058() * 0.2).method_1031(0, 0.01, 0);
			RingFx.emit(level, i % 3 == 0 ? grey : dark, at, motion);
		}
		for (int i = 0; i < 12; i++) {
			class_243 at = new class_243(caster.method_23322(0.4), caster.method_23319(), caster.method_23325(0.4));
			// Count 0 again, so the offsets act as a direction: forward's x and z at 0.05 plus
			// 0.03 up, with speed 1.0.
			level.method_14199(class_2398.field_17430, at.field_1352, at.field_1351, at.field_1350, 0,
					forward.field_1352 * 0.05, 0.03, forward.field_1350 * 0.05, 1.0);
		}
		level.method_14199(class_2398.field_23956, caster.method_23317(), caster.method_23318() + 1, caster.method_23321(),
				20, 0.3, 0.5, 0.3, 0.02);
	}

	/** Step trail: smoke motes scattered along the path between two points. */
	public static void teleportStepTrail(class_3218 level, class_243 start, class_243 end) {
		FxOptions streak = smoke(STEP_SMOKE_DARK, 0.32f, 22).gravity(-0.002f).drag(0.85f);
		FxOptions wisp = smoke(STEP_SMOKE_GREY, 0.24f, 18).gravity(-0.003f).drag(0.85f);
		double length = start.method_1022(end);
		// about two motes per block, at least two
		int n = Math.max(2, (int) (length * 2));
		class_5819 random = level.method_8409();
		for (int i = 0; i < n; i++) {
			// t = (i + random) / n places exactly one mote in each of n equal segments at a random
			// spot inside it, so spacing stays even without looking regular.
			class_243 p = start.method_35590(end, (i + random.method_43058()) / n).method_1031(
					(random.method_43058() - 0.5) * 0.4, 0.3 + random.method_43058() * 1.3,
					(random.method_43058() - 0.5) * 0.4);
			RingFx.emit(level, i % 2 == 0 ? streak : wisp, p,
					new class_243((random.method_43058() - 0.5) * 0.04, 0.01, (random.method_43058() - 0.5) * 0.04));
		}
	}

	/** Step arrival: smoke rings and a puff at the destination. */
	public static void teleportStepArrive(class_3218 level, class_243 feet) {
		RingAccent.send(level, 15, feet);
		// The inner dark ring and the outer grey ring differ in height, size and count so they
		// read as separate layers.
		RingFx.ring(level, smoke(STEP_SMOKE_DARK, 0.45f, 30).drag(0.86f), feet.method_1031(0, 0.15, 0), 0.4, 16, 0.18, 0.0);
		RingFx.ring(level, smoke(STEP_SMOKE_GREY, 0.35f, 24).drag(0.86f), feet.method_1031(0, 0.25, 0), 0.3, 10, 0.12, 0.01);
		RingFx.burst(level, smoke(STEP_SMOKE_DARK, 0.4f, 26).gravity(-0.003f), feet.method_1031(0, 1.0, 0), 8, 0.3, 0.02);
		level.method_14199(class_2398.field_23956, feet.field_1352, feet.field_1351 + 1, feet.field_1350,
				12, 0.4, 0.5, 0.4, 0.02);
	}

	/** Nightblade Rift: an implosion into the point, two circles and trail particles. */
	public static void nightbladeRift(class_3218 level, class_243 centre) {
		RingAccent.send(level, 20, centre);
		// Implosion centred one block above the point with radius 20 and 24 as its fourth
		// argument.
		RingFx.implode(level, centre.method_1031(0, 1.0, 0), 20.0f, 24, NIGHTBLADE);
		SpellCircle.at(level, 9, centre, NIGHTBLADE, 3.0f, 18);
		SpellCircle.at(level, 6, centre, NIGHTBLADE, 2.8f, 26);
		level.method_14199(TheabyssModParticleTypes.NIGHTBLADE_TRAIL.get(),
				centre.field_1352, centre.field_1351 + 1, centre.field_1350, 30, 0.6, 1.0, 0.6, 0.05);
	}

	/** Nightblade lift: a trail line to the target, then trail particles under it while held. */
	public static void nightbladeLift(class_3218 level, class_1297 target, class_243 from, int hold) {
		// The trail line is drawn at 0.5 above both points and only once, at the target's position
		// at call time.
		RingFx.line(level, TheabyssModParticleTypes.NIGHTBLADE_TRAIL.get(),
				from.method_1031(0, 0.5, 0), target.method_19538().method_1031(0, 0.5, 0), 0.3);
		// the hold: particles under the target for its whole duration
		RingAura.start(target, "nightblade_lift", hold, (lvl, e, age) -> {
			// Every third tick one trail particle is spread by 0.3 of the target's method_17681
			// just under its feet, for hold ticks.
			if (age % 3 == 0) {
				lvl.method_14199(TheabyssModParticleTypes.NIGHTBLADE_TRAIL.get(),
						e.method_23317(), e.method_23318() - 0.1, e.method_23321(), 1,
						e.method_17681() * 0.3, 0.0, e.method_17681() * 0.3, 0.0);
			}
			return true;
		});
	}

	/** Pocket portal: a cube outline of sparkle drawn inward, plus a floor circle. */
	public static void pocketPortal(class_3218 level, class_243 feet) {
		RingAccent.send(level, 26, feet);
		class_243 c = feet.method_1031(0, 1.0, 0);
		FxOptions edge = sparkle(POCKET, 0.13f, 16);
		double size = 1.2;
		// Eight corners of a cube at ±1 per axis: indices 0 to 3 are the bottom face, 4 to 7 the
		// top, in matching order so i and i + 4 are stacked.
		int[][] corners = {{-1,-1,-1},{1,-1,-1},{1,-1,1},{-1,-1,1},
				{-1,1,-1},{1,1,-1},{1,1,1},{-1,1,1}};
		// Bottom square, top square, then four verticals: 12 edges.
		int[][] edges = {{0,1},{1,2},{2,3},{3,0},{4,5},{5,6},{6,7},{7,4},{0,4},{1,5},{2,6},{3,7}};
		for (int[] e : edges) {
			class_243 a = c.method_1031(corners[e[0]][0] * size, corners[e[0]][1] * size, corners[e[0]][2] * size);
			class_243 b = c.method_1031(corners[e[1]][0] * size, corners[e[1]][1] * size, corners[e[1]][2] * size);
			// i runs 0 to 5 inclusive, so each edge gets 6 points and every corner is emitted by
			// its three edges: 72 particles in all.
			for (int i = 0; i <= 5; i++) {
				class_243 p = a.method_35590(b, i / 5.0);
				// Velocity is 0.06 of the vector back to the centre: a corner about 2.08 away
				// starts at roughly 0.125 per tick, so the cube collapses inward.
				RingFx.emit(level, edge, p, c.method_1020(p).method_1021(0.06));
			}
		}
		SpellCircle.at(level, 2, feet, POCKET, 1.8f, 26);
	}

	/** Slide start: accent, a circle and a cloud ring at the body. */
	public static void slideStart(class_3218 level, class_1297 player) {
		RingAccent.send(level, 33, player.method_19538(), player);
		SpellCircle.on(level, 9, player, LILAC, 1.8f, 12);
		// Cloud ring at body height, width 0.4, 14 particles.
		RingFx.ring(level, class_2398.field_11204, body(player), 0.4, 14, 0.3, 0.0);
	}

	/** Slide per-tick: lilac feathers on both sides streaking opposite the travel direction. */
	public static void slideTick(class_3218 level, class_1297 player) {
		class_243 motion = player.method_18798();
		// Below a squared motion length of 0.001 the player is treated as stationary and nothing
		// is emitted.
		if (motion.method_1027() < 0.001) {
			return;
		}
		// back runs against the direction of motion at 0.2; side is the motion turned a
		// quarter-turn horizontally, normalised to 0.5, so the two feathers sit on opposite sides
		// of the body.
		class_243 back = motion.method_1029().method_1021(-0.2);
		class_243 side = new class_243(-motion.field_1350, 0, motion.field_1352).method_1029().method_1021(0.5);
		FxOptions feather = wisp(LILAC, 0.22f, 12).drag(0.85f);
		RingFx.emit(level, feather, body(player).method_1019(side), back);
		RingFx.emit(level, feather, body(player).method_1020(side), back);
	}

	/** Flight per-tick: periodic accent, a small circle and sparkle under the player. */
	public static void flightTick(class_3218 level, class_1297 player) {
		// Three independent schedules (6, 16 and 4 ticks); age 48 fires all three.
		if (player.field_6012 % 6 == 0) {
			RingAccent.send(level, 32, player.method_19538(), player);
		}
		if (player.field_6012 % 16 == 0) {
			SpellCircle.at(level, 11, player.method_19538(), LILAC, 1.0f, 14);
		}
		if (player.field_6012 % 4 == 0) {
			RingFx.emit(level, sparkle(LILAC, 0.13f, 24).gravity(0.003f),
					player.method_19538().method_1031((player.method_59922().method_43058() - 0.5) * 0.6,
							-0.05, (player.method_59922().method_43058() - 0.5) * 0.6), class_243.field_1353);
		}
	}

	/** Nature Ring: petal motes blooming where each flower grew. */
	public static void nature(class_3218 level, class_243 centre, List<class_243> grown) {
		RingAccent.send(level, 21, centre);
		// The circle is offset by 0.5 on x and z and raised 1, which centres it on a block when
		// centre is a block corner; each grown point gets the same 0.5 offset below.
		SpellCircle.at(level, 3, centre.method_1031(0.5, 1, 0.5), NATURE, 2.0f, 30);
		for (class_243 at : grown) {
			class_243 top = at.method_1031(0.5, 0.7, 0.5);
			// Per flower: four vanilla particles, three green sparkles and two petal sparkles, all
			// 0.7 above the block corner.
			level.method_14199(class_2398.field_11211, top.field_1352, top.field_1351, top.field_1350,
					4, 0.3, 0.3, 0.3, 0);
			RingFx.burst(level, sparkle(NATURE, 0.13f, 22).gravity(-0.003f), top, 3, 0.25, 0.02);
			RingFx.burst(level, sparkle(NATURE_FLOWER, 0.12f, 22).gravity(-0.003f), top, 2, 0.25, 0.02);
		}
	}

	/** Ice fangs: a ground circle and a burst of zaps. */
	public static void fangs(class_3218 level, class_243 centre) {
		RingAccent.send(level, 22, centre);
		SpellCircle.at(level, 8, centre, ICE, 2.8f, 30);
		// Zap burst at 0.3 above the point, spread 0.5.
		RingFx.burst(level, zap(ICE, 0.3f, 8), centre.method_1031(0, 0.3, 0), 10, 0.5, 0.06);
	}

	/** Ender chest: a small circle and a particle puff in front of the player. */
	public static void enderChest(class_3218 level, class_1297 player) {
		RingAccent.send(level, 34, player.method_19538(), player);
		// The colour here is a literal, not a palette constant.
		SpellCircle.on(level, 2, player, 0x3FE0B0, 1.2f, 20);
		// The puff sits 0.6 along the look direction from body height.
		class_243 at = body(player).method_1019(player.method_5720().method_1021(0.6));
		level.method_14199(class_2398.field_11214, at.field_1352, at.field_1351, at.field_1350, 20, 0.2, 0.3, 0.2, 0.3);
	}

	/** Fire Strike: the flame streak from caster to impact. */
	public static void fireStrikeTrail(class_3218 level, class_243 from, class_243 to) {
		// The accent is sent at the impact end, not at the start of the streak.
		RingAccent.send(level, 3, to);
		RingFx.line(level, flame(FIRE, 0.3f, 10), from, to, 0.5);
		RingFx.burst(level, flame(EMBER, 0.2f, 8), to, 1, 0.08, 0.02);
	}

	/** Fire Strike impact: flame burst, falling sparks and smoke. */
	public static void fireStrikeHit(class_3218 level, class_243 at) {
		RingAccent.send(level, 4, at);
		// The circle is lowered half a block so it sits beneath a mid-air impact point.
		SpellCircle.at(level, 5, at.method_1031(0, -0.5, 0), FIRE, 1.4f, 12);
		RingFx.burst(level, flame(FIRE, 0.34f, 14).gravity(-0.01f), at, 10, 0.25, 0.06);
		// Sparks use gravity 0.05 and speed 0.25 so they fly out and drop, like the thunder
		// sparks.
		RingFx.burst(level, sparkle(EMBER, 0.11f, 26).gravity(0.05f).flags(50), at, 12, 0.15, 0.25);
		RingFx.burst(level, smoke(0x555555, 0.5f, 26), at, 4, 0.2, 0.01);
	}

	/** Black Strike: the same trail shape as Fire Strike in the black-strike palette. */
	public static void blackStrikeTrail(class_3218 level, class_243 from, class_243 to) {
		// Same layout as fireStrikeTrail with accent id 5, wisp instead of flame and dark smoke
		// instead of ember.
		RingAccent.send(level, 5, to);
		RingFx.line(level, wisp(BLACKSTRIKE, 0.28f, 12), from, to, 0.5);
		RingFx.burst(level, smoke(DARK_SMOKE, 0.4f, 18), to, 1, 0.08, 0.01);
	}

	/** Black Strike fade: wisps and smoke where the strike ends. */
	public static void blackStrikeFade(class_3218 level, class_243 at) {
		// Sends no accent and no circle, unlike blackStrikeHit.
		RingFx.burst(level, wisp(BLACKSTRIKE, 0.22f, 12).gravity(-0.004f), at, 6, 0.15, 0.03);
		RingFx.burst(level, smoke(DARK_SMOKE, 0.4f, 16), at, 3, 0.12, 0.01);
	}

	/** Black Strike impact: wisp flare + dark smoke. */
	public static void blackStrikeHit(class_3218 level, class_243 at) {
		RingAccent.send(level, 6, at);
		SpellCircle.at(level, 5, at.method_1031(0, -0.5, 0), BLACKSTRIKE, 1.4f, 12);
		RingFx.burst(level, wisp(BLACKSTRIKE, 0.3f, 16).gravity(-0.006f), at, 10, 0.25, 0.05);
		RingFx.burst(level, smoke(DARK_SMOKE, 0.55f, 24), at, 5, 0.2, 0.01);
	}

	/** Ghost curse: a circle under the ghost and arcs to each hit target. */
	public static void ghostCurse(class_3218 level, class_1309 ghost, List<? extends class_1297> hit) {
		// No accent is sent. Each arc runs from ghost body to target body with a fixed 0.6 fifth
		// argument instead of one scaled by distance as in electro, and all arcs fire at once.
		SpellCircle.at(level, 1, ghost.method_19538(), CURSE, 2.6f, 18);
		for (class_1297 target : hit) {
			RingFx.arc(level, zap(CURSE, 0.18f, 6), body(ghost), body(target), 0.6, ghost.method_59922());
		}
	}
}
