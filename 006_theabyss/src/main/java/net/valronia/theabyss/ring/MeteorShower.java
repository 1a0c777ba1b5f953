/*
 * Plans a delayed meteor spell on the server. The aimed point becomes the impact, and a rift sits
 * 24 blocks above it. Six small rocks land around the point, then one large rock lands on it.
 * Every rock's path and timing goes into one flat list of doubles, which is sent once to nearby
 * clients as a single effect message. The same launch and fall ticks are queued as server work for
 * sounds, damage, knockback and shatter sounds. Client visuals and server hits match only because
 * both use these identical tick values.
 */
package net.valronia.theabyss.ring;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_5819;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_2680;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.init.TheabyssModSounds;
import net.valronia.theabyss.network.NightbladeShakeMessage;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.ring.fx.RingFx;
import net.valronia.theabyss.ring.secondary.Aim;
import net.valronia.theabyss.util.FallGuard;
import net.valronia.theabyss.util.RingMode;

/**
 * 60 mana, 30 s. Abre una grieta 24 bloques por encima del punto apuntado
 * (hasta 40 bloques). De ella caen seis rocas chicas escalonadas alrededor
 * del punto y, al final, una roca grande sobre el punto mismo.
 */
public final class MeteorShower {
	public static final double COST = 60.0D;
	/**
	 * Counted in ticks at 20 per second, so 600 ticks is 30 seconds.
	 */
	public static final int COOLDOWN = 30 * 20;

	public static final double RANGE = 40.0D;
	/** Dispersión de las rocas chicas alrededor del punto apuntado. */
	public static final double SPREAD = 8.0D;
	/** Altura a la que se abre la grieta. */
	public static final double SKY = 24.0D;
	/** Radio de la grieta; las rocas salen dentro del 80 % de él. */
	public static final double RIFT_RADIUS = 14.0D;
	/** Corrimiento lateral común de la caída de las rocas. */
	public static final double SLANT = 5.0D;

	public static final int OPEN = 8;
	public static final int SMALL = 6;
	/**
	 * Small rock i launches at FIRST + i * STEP, so at ticks 8, 13, 18, 23, 28 and 33, and lands
	 * FALL ticks later (18 to 43). The big rock launches at 40 and lands at 53.
	 */
	public static final int FIRST = 8;
	public static final int STEP = 5;
	public static final int FALL = 10;
	public static final int BIG_LAUNCH = 40;
	public static final int BIG_FALL = 13;
	/**
	 * The closing sound is queued at tick 45, after the last small landing and before the big one.
	 */
	public static final int CLOSE_START = 45;
	public static final int CLOSE_END = 60;
	/**
	 * The shatter sounds play this many ticks after each landing.
	 */
	public static final int SHATTER = 20;

	/**
	 * Also the smallest horizontal offset used when placing small rocks around the impact point.
	 */
	public static final double SMALL_RADIUS = 2.5D;
	public static final double BIG_RADIUS = 4.0D;

	/**
	 * The payload layout is 5 header doubles (rift x, y, z and drift x, z), then 9 per rock (from
	 * xyz, to xyz, launch, fall, big flag). Seven rocks give 5 + 63 = 68 values.
	 */
	public static final int HEADER = 5;
	public static final int ROCK = 9;

	public static final int VIOLET = 9258462;
	public static final int LIGHT = 11365375;
	public static final int SOFT = 13212671;
	public static final int PALE = 14928383;
	public static final int DEEP = 7024051;
	public static final int SMOKE = 2364986;

	private MeteorShower() {
	}

	/**
	 * This is the effect duration given to clients: 40 + 13 = 53 ticks, ending when the big rock
	 * lands. The shatter sounds queued later are not covered by it.
	 */
	public static int end() {
		return BIG_LAUNCH + BIG_FALL;
	}

	public static void cast(class_3218 level, class_1309 caster, TheabyssModVariables.PlayerVariables vars) {
		class_243 impact = Aim.spot(level, caster, RANGE);

		// Las rocas caen oblicuas: todas comparten un corrimiento de 5 bloques
		// hacia un lado elegido al azar.
		class_243 ahead = impact.method_1020(caster.method_19538()).method_18805(1.0D, 0.0D, 1.0D);

		// If the impact is within one block horizontally of the caster, the horizontal look
		// direction is used instead.
		if (ahead.method_1027() < 1.0D)
			ahead = caster.method_5720().method_18805(1.0D, 0.0D, 1.0D);

		// Looking straight up or down leaves a near-zero vector, so +Z is used rather than
		// normalizing zero.
		ahead = ahead.method_1027() < 0.0001D ? new class_243(0.0D, 0.0D, 1.0D) : ahead.method_1029();

		// This rotates ahead by 90 degrees in the horizontal plane, giving the sideways axis.
		class_243 side = new class_243(-ahead.field_1350, 0.0D, ahead.field_1352);

		class_5819 random = caster.method_59922();
		double flip = random.method_43056() ? 1.0D : -1.0D;
		class_243 rift = impact.method_1031(0.0D, SKY, 0.0D);
		// The drift is 5 blocks to one random side plus up to 2 blocks forward or back. For
		// example, with ahead = (0,0,1) and flip = -1, side * -5 = (5,0,0), and the z part is
		// between -2 and 2.
		class_243 drift = side.method_1021(flip * SLANT).method_1019(ahead.method_1021((random.method_43058() - 0.5D) * 4.0D));

		// Las seis rocas chicas se reparten alrededor del punto con un giro al
		// azar, y el orden en que caen se baraja.
		double[] angles = new double[6];
		double spin = random.method_43058() * Math.PI * 2.0D;

		for (int i = 0; i < 6; i++)
			angles[i] = spin + ((i + 0.15D + 0.7D * random.method_43058()) * Math.PI * 2.0D / 6.0D);

		// A Fisher-Yates shuffle, so the launch order does not sweep around the circle.
		for (int i = angles.length - 1; i > 0; i--) {
			int swap = random.method_43048(i + 1);
			double tmp = angles[i];
			angles[i] = angles[swap];
			angles[swap] = tmp;
		}

		// The capacity is exactly 68, the size of the full payload.
		List<Double> data = new ArrayList<>(HEADER + ROCK * 7);
		data.add(rift.field_1352);
		data.add(rift.field_1351);
		data.add(rift.field_1350);
		data.add(drift.field_1352);
		data.add(drift.field_1350);

		float small = (float) RingDamage.METEOROID.at(vars.ManaDamage);
		float big = (float) RingDamage.METEOROID_BIG.at(vars.ManaDamage);

		for (int i = 0; i < 6; i++) {
			// Taking the square root of a uniform value spreads targets evenly over the area of
			// the ring between 2.5 and 8 blocks.
			double dist = SMALL_RADIUS + Math.sqrt(random.method_43058()) * (SPREAD - SMALL_RADIUS);
			// The offset spot, raised 6 blocks, is passed with 18 to Aim.ground, which returns the
			// landing target.
			class_243 target = Aim.ground(level, impact.method_1031(Math.cos(angles[i]) * dist, 6.0D, Math.sin(angles[i]) * dist),
					18);

			// Cada roca suma su propio desvío al corrimiento común.
			class_243 fall = target.method_1020(impact).method_18805(1.0D, 0.0D, 1.0D).method_1019(drift)
					.method_1031((random.method_43058() - 0.5D) * 5.0D, 0.0D, (random.method_43058() - 0.5D) * 5.0D);
			// Each rock starts at the rift shifted by its horizontal offset plus the drift and its
			// jitter, clipped to the rift mouth. All paths therefore lean the same way.
			class_243 start = rift.method_1019(inside(fall));
			int launch = FIRST + i * STEP;

			// Payload and schedule get the same start, target and ticks, so the visible fall ends
			// at the damage tick.
			rock(data, start, target, launch, FALL, false);
			schedule(level, caster, start, target, launch, FALL, false, small);
		}

		// La roca grande cae al final, sobre el punto apuntado.
		class_243 bigFall = rift.method_1019(inside(drift));

		// The big rock starts from the rift shifted only by the clipped drift and falls onto the
		// impact point itself.
		rock(data, bigFall, impact, BIG_LAUNCH, BIG_FALL, true);
		schedule(level, caster, bigFall, impact, BIG_LAUNCH, BIG_FALL, true, big);

		// Effect 43 carries the caster id and the full payload for end() ticks, sent around both
		// the impact and the rift.
		SpellFxMessage.around(level, impact, rift, new SpellFxMessage(43, List.of(caster.method_5628()), List.copyOf(data), end()));

		RingVisuals.sound(level, rift, TheabyssModSounds.SPELL_OF_BLACKHOLE_SPAWN.get(), 3.0F, 0.6F);
		RingVisuals.sound(level, impact, class_3417.field_14716, 0.8F, 1.6F);
		RingVisuals.sound(level, caster.method_19538(), TheabyssModSounds.SPELL_OF_VOID_CHARGE.get(), 1.2F, 0.75F);

		// La grieta empieza a cerrarse.
		TheabyssMod.queueServerWork(CLOSE_START, () -> RingVisuals.sound(level, rift, class_3417.field_19344, 2.5F, 0.6F));
	}

	/** Mantiene el corrimiento dentro de la boca de la grieta. */
	private static class_243 inside(class_243 drift) {
		// For example, a drift of length 14 is scaled by 11.2 / 14 to length 11.2. Shorter vectors
		// pass through unchanged.
		double limit = RIFT_RADIUS * 0.8D;
		double length = drift.method_1033();

		return length > limit ? drift.method_1021(limit / length) : drift;
	}

	/**
	 * The write order must match the ROCK layout that the payload readers expect.
	 */
	private static void rock(List<Double> data, class_243 from, class_243 to, int launch, int fall, boolean big) {
		data.add(from.field_1352);
		data.add(from.field_1351);
		data.add(from.field_1350);
		data.add(to.field_1352);
		data.add(to.field_1351);
		data.add(to.field_1350);
		data.add((double) launch);
		data.add((double) fall);
		data.add(big ? 1.0D : 0.0D);
	}

	/**
	 * This queues three tasks relative to the cast: launch sounds, the hit at launch + fall, and
	 * shatter sounds SHATTER ticks later. For the first small rock these are ticks 8, 18 and 38.
	 */
	private static void schedule(class_3218 level, class_1309 caster, class_243 from, class_243 to, int launch, int fall,
			boolean big, float damage) {
		// ── El salto: chispa y propulsor en boca y destino ───────────────
		TheabyssMod.queueServerWork(launch, () -> {
			// Only small rocks get a random pitch; the big rock always uses 0.4.
			RingVisuals.sound(level, from, class_3417.field_14702, big ? 4.0F : 2.5F, big ? 0.4F : 0.55F + level.method_8409().method_43057() * 0.15F);
			RingVisuals.sound(level, to, class_3417.field_15013, big ? 1.6F : 0.9F, big ? 0.45F : 0.65F);
		});

		// ── El golpe ─────────────────────────────────────────────────────
		TheabyssMod.queueServerWork(launch + fall, () -> impact(level, caster, to, big, damage));

		// ── La roca se hace trizas ───────────────────────────────────────
		TheabyssMod.queueServerWork(launch + fall + SHATTER, () -> {
			RingVisuals.sound(level, to, class_3417.field_27197, big ? 2.0F : 1.2F, big ? 0.6F : 0.8F);
			RingVisuals.sound(level, to, class_3417.field_15081, big ? 1.2F : 0.6F, 0.7F);
		});
	}

	/**
	 * If the caster is removed or in another level, the damage is plain magic with no owner, and
	 * the spares check is skipped, so everyone in range is hit.
	 */
	private static void impact(class_3218 level, class_1309 caster, class_243 at, boolean big, float damage) {
		double radius = big ? BIG_RADIUS : SMALL_RADIUS;
		boolean alive = !caster.method_31481() && caster.method_37908() == level;
		class_1282 source = alive ? level.method_48963().method_48815(caster, caster) : level.method_48963().method_48831();

		// Solo cuenta quien está dentro del radio real del impacto.
		class_238 box = new class_238(at, at).method_1009(radius, 2.5D, radius);
		List<class_1309> hits = new ArrayList<>();

		// The box is only a coarse filter (±radius horizontally, ±2.5 vertically). The 3D distance
		// check then trims it to a sphere, dropping corner entities.
		for (class_1309 target : level.method_8390(class_1309.class, box, e -> e.method_5805() && e != caster))
			if ((!alive || !RingMode.spares(caster, target)) && target.method_19538().method_1022(at) <= radius)
				hits.add(target);

		for (class_1309 target : hits) {
			// This is rechecked because earlier damage in this loop can kill an entity collected
			// above.
			if (!target.method_5805())
				continue;

			double dist = target.method_19538().method_1022(at);

			// Clearing the damage cooldown lets hits that come right after other damage still
			// apply.
			target.field_6008 = 0;
			target.method_5643(source, damage);

			// Empuje hacia afuera del epicentro, más fuerte cuanto más cerca del centro.
			class_243 push = target.method_19538().method_1020(at).method_18805(1.0D, 0.0D, 1.0D);
			// For a small rock hitting a target 1 block away: 0.55 * (1 - 1/2.5) + 0.25 = 0.58. At
			// the edge it is 0.25, and a big rock at the center gives 1.25.
			double power = (big ? 1.0D : 0.55D) * (1.0D - dist / radius) + 0.25D;

			// A target exactly on the epicenter gets no sideways push, only the lift.
			push = push.method_1027() < 0.0001D ? class_243.field_1353 : push.method_1029().method_1021(power);
			// This replaces the target's velocity, including a fixed upward part.
			target.method_18800(push.field_1352, big ? 0.7D : 0.45D, push.field_1350);
			// Both flags are set so the new velocity reaches clients.
			target.field_6007 = true;
			target.field_6037 = true;

			FallGuard.protect(target, 60);
		}

		RingFx.shader(level, 1, at.method_1031(0.0D, 0.1D, 0.0D), big ? 10.0F : 4.0F, big ? 20 : 12, LIGHT, 0.6F);

		// The block half a block below the impact supplies the debris texture; air gives no
		// particles.
		class_2680 under = level.method_8320(class_2338.method_49637(at.field_1352, at.field_1351 - 0.5D, at.field_1350));

		if (!under.method_26215())
			level.method_14199(new class_2388(class_2398.field_11217, under), at.field_1352, at.field_1351 + 0.3D, at.field_1350, big ? 90 : 32, radius * 0.35D, 0.3D, radius * 0.35D, 0.4D);

		RingVisuals.sound(level, at, class_3417.field_15152.comp_349(), big ? 3.0F : 1.6F, big ? 0.6F : 0.9F + level.method_8409().method_43057() * 0.2F);
		RingVisuals.sound(level, at, class_3417.field_27199, big ? 2.0F : 1.3F, big ? 0.5F : 0.7F);

		if (big) {
			RingVisuals.sound(level, at, TheabyssModSounds.SPELL_OF_VOID_EXPLODE.get(), 2.5F, 0.8F);
			RingVisuals.sound(level, at, class_3417.field_50155, 2.0F, 0.6F);
			// Only the big rock shakes screens, within 32 blocks.
			NightbladeShakeMessage.around(level, at, 32.0D, 1.2F, 0.6F);
		}
	}
}
