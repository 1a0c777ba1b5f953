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

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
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

	public static void cast(ServerLevel level, LivingEntity caster, TheabyssModVariables.PlayerVariables vars) {
		Vec3 impact = Aim.spot(level, caster, RANGE);

		// Las rocas caen oblicuas: todas comparten un corrimiento de 5 bloques
		// hacia un lado elegido al azar.
		Vec3 ahead = impact.subtract(caster.position()).multiply(1.0D, 0.0D, 1.0D);

		// If the impact is within one block horizontally of the caster, the horizontal look
		// direction is used instead.
		if (ahead.lengthSqr() < 1.0D)
			ahead = caster.getLookAngle().multiply(1.0D, 0.0D, 1.0D);

		// Looking straight up or down leaves a near-zero vector, so +Z is used rather than
		// normalizing zero.
		ahead = ahead.lengthSqr() < 0.0001D ? new Vec3(0.0D, 0.0D, 1.0D) : ahead.normalize();

		// This rotates ahead by 90 degrees in the horizontal plane, giving the sideways axis.
		Vec3 side = new Vec3(-ahead.z, 0.0D, ahead.x);

		RandomSource random = caster.getRandom();
		double flip = random.nextBoolean() ? 1.0D : -1.0D;
		Vec3 rift = impact.add(0.0D, SKY, 0.0D);
		// The drift is 5 blocks to one random side plus up to 2 blocks forward or back. For
		// example, with ahead = (0,0,1) and flip = -1, side * -5 = (5,0,0), and the z part is
		// between -2 and 2.
		Vec3 drift = side.scale(flip * SLANT).add(ahead.scale((random.nextDouble() - 0.5D) * 4.0D));

		// Las seis rocas chicas se reparten alrededor del punto con un giro al
		// azar, y el orden en que caen se baraja.
		double[] angles = new double[6];
		double spin = random.nextDouble() * Math.PI * 2.0D;

		for (int i = 0; i < 6; i++)
			angles[i] = spin + ((i + 0.15D + 0.7D * random.nextDouble()) * Math.PI * 2.0D / 6.0D);

		// A Fisher-Yates shuffle, so the launch order does not sweep around the circle.
		for (int i = angles.length - 1; i > 0; i--) {
			int swap = random.nextInt(i + 1);
			double tmp = angles[i];
			angles[i] = angles[swap];
			angles[swap] = tmp;
		}

		// The capacity is exactly 68, the size of the full payload.
		List<Double> data = new ArrayList<>(HEADER + ROCK * 7);
		data.add(rift.x);
		data.add(rift.y);
		data.add(rift.z);
		data.add(drift.x);
		data.add(drift.z);

		float small = (float) RingDamage.METEOROID.at(vars.ManaDamage);
		float big = (float) RingDamage.METEOROID_BIG.at(vars.ManaDamage);

		for (int i = 0; i < 6; i++) {
			// Taking the square root of a uniform value spreads targets evenly over the area of
			// the ring between 2.5 and 8 blocks.
			double dist = SMALL_RADIUS + Math.sqrt(random.nextDouble()) * (SPREAD - SMALL_RADIUS);
			// The offset spot, raised 6 blocks, is passed with 18 to Aim.ground, which returns the
			// landing target.
			Vec3 target = Aim.ground(level, impact.add(Math.cos(angles[i]) * dist, 6.0D, Math.sin(angles[i]) * dist),
					18);

			// Cada roca suma su propio desvío al corrimiento común.
			Vec3 fall = target.subtract(impact).multiply(1.0D, 0.0D, 1.0D).add(drift)
					.add((random.nextDouble() - 0.5D) * 5.0D, 0.0D, (random.nextDouble() - 0.5D) * 5.0D);
			// Each rock starts at the rift shifted by its horizontal offset plus the drift and its
			// jitter, clipped to the rift mouth. All paths therefore lean the same way.
			Vec3 start = rift.add(inside(fall));
			int launch = FIRST + i * STEP;

			// Payload and schedule get the same start, target and ticks, so the visible fall ends
			// at the damage tick.
			rock(data, start, target, launch, FALL, false);
			schedule(level, caster, start, target, launch, FALL, false, small);
		}

		// La roca grande cae al final, sobre el punto apuntado.
		Vec3 bigFall = rift.add(inside(drift));

		// The big rock starts from the rift shifted only by the clipped drift and falls onto the
		// impact point itself.
		rock(data, bigFall, impact, BIG_LAUNCH, BIG_FALL, true);
		schedule(level, caster, bigFall, impact, BIG_LAUNCH, BIG_FALL, true, big);

		// Effect 43 carries the caster id and the full payload for end() ticks, sent around both
		// the impact and the rift.
		SpellFxMessage.around(level, impact, rift, new SpellFxMessage(43, List.of(caster.getId()), List.copyOf(data), end()));

		RingVisuals.sound(level, rift, TheabyssModSounds.SPELL_OF_BLACKHOLE_SPAWN.get(), 3.0F, 0.6F);
		RingVisuals.sound(level, impact, SoundEvents.PORTAL_TRIGGER, 0.8F, 1.6F);
		RingVisuals.sound(level, caster.position(), TheabyssModSounds.SPELL_OF_VOID_CHARGE.get(), 1.2F, 0.75F);

		// La grieta empieza a cerrarse.
		TheabyssMod.queueServerWork(CLOSE_START, () -> RingVisuals.sound(level, rift, SoundEvents.BEACON_DEACTIVATE, 2.5F, 0.6F));
	}

	/** Mantiene el corrimiento dentro de la boca de la grieta. */
	private static Vec3 inside(Vec3 drift) {
		// For example, a drift of length 14 is scaled by 11.2 / 14 to length 11.2. Shorter vectors
		// pass through unchanged.
		double limit = RIFT_RADIUS * 0.8D;
		double length = drift.length();

		return length > limit ? drift.scale(limit / length) : drift;
	}

	/**
	 * The write order must match the ROCK layout that the payload readers expect.
	 */
	private static void rock(List<Double> data, Vec3 from, Vec3 to, int launch, int fall, boolean big) {
		data.add(from.x);
		data.add(from.y);
		data.add(from.z);
		data.add(to.x);
		data.add(to.y);
		data.add(to.z);
		data.add((double) launch);
		data.add((double) fall);
		data.add(big ? 1.0D : 0.0D);
	}

	/**
	 * This queues three tasks relative to the cast: launch sounds, the hit at launch + fall, and
	 * shatter sounds SHATTER ticks later. For the first small rock these are ticks 8, 18 and 38.
	 */
	private static void schedule(ServerLevel level, LivingEntity caster, Vec3 from, Vec3 to, int launch, int fall,
			boolean big, float damage) {
		// ── El salto: chispa y propulsor en boca y destino ───────────────
		TheabyssMod.queueServerWork(launch, () -> {
			// Only small rocks get a random pitch; the big rock always uses 0.4.
			RingVisuals.sound(level, from, SoundEvents.FIREWORK_ROCKET_LAUNCH, big ? 4.0F : 2.5F, big ? 0.4F : 0.55F + level.getRandom().nextFloat() * 0.15F);
			RingVisuals.sound(level, to, SoundEvents.FIRECHARGE_USE, big ? 1.6F : 0.9F, big ? 0.45F : 0.65F);
		});

		// ── El golpe ─────────────────────────────────────────────────────
		TheabyssMod.queueServerWork(launch + fall, () -> impact(level, caster, to, big, damage));

		// ── La roca se hace trizas ───────────────────────────────────────
		TheabyssMod.queueServerWork(launch + fall + SHATTER, () -> {
			RingVisuals.sound(level, to, SoundEvents.AMETHYST_CLUSTER_BREAK, big ? 2.0F : 1.2F, big ? 0.6F : 0.8F);
			RingVisuals.sound(level, to, SoundEvents.GLASS_BREAK, big ? 1.2F : 0.6F, 0.7F);
		});
	}

	/**
	 * If the caster is removed or in another level, the damage is plain magic with no owner, and
	 * the spares check is skipped, so everyone in range is hit.
	 */
	private static void impact(ServerLevel level, LivingEntity caster, Vec3 at, boolean big, float damage) {
		double radius = big ? BIG_RADIUS : SMALL_RADIUS;
		boolean alive = !caster.isRemoved() && caster.level() == level;
		DamageSource source = alive ? level.damageSources().indirectMagic(caster, caster) : level.damageSources().magic();

		// Solo cuenta quien está dentro del radio real del impacto.
		AABB box = new AABB(at, at).inflate(radius, 2.5D, radius);
		List<LivingEntity> hits = new ArrayList<>();

		// The box is only a coarse filter (±radius horizontally, ±2.5 vertically). The 3D distance
		// check then trims it to a sphere, dropping corner entities.
		for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class, box, e -> e.isAlive() && e != caster))
			if ((!alive || !RingMode.spares(caster, target)) && target.position().distanceTo(at) <= radius)
				hits.add(target);

		for (LivingEntity target : hits) {
			// This is rechecked because earlier damage in this loop can kill an entity collected
			// above.
			if (!target.isAlive())
				continue;

			double dist = target.position().distanceTo(at);

			// Clearing the damage cooldown lets hits that come right after other damage still
			// apply.
			target.damageCooldownTime = 0;
			target.hurtServer(level, source, damage);

			// Empuje hacia afuera del epicentro, más fuerte cuanto más cerca del centro.
			Vec3 push = target.position().subtract(at).multiply(1.0D, 0.0D, 1.0D);
			// For a small rock hitting a target 1 block away: 0.55 * (1 - 1/2.5) + 0.25 = 0.58. At
			// the edge it is 0.25, and a big rock at the center gives 1.25.
			double power = (big ? 1.0D : 0.55D) * (1.0D - dist / radius) + 0.25D;

			// A target exactly on the epicenter gets no sideways push, only the lift.
			push = push.lengthSqr() < 0.0001D ? Vec3.ZERO : push.normalize().scale(power);
			// This replaces the target's velocity, including a fixed upward part.
			target.setDeltaMovement(push.x, big ? 0.7D : 0.45D, push.z);
			// Both flags are set so the new velocity reaches clients.
			target.needsSync = true;
			target.syncVelocity = true;

			FallGuard.protect(target, 60);
		}

		RingFx.shader(level, 1, at.add(0.0D, 0.1D, 0.0D), big ? 10.0F : 4.0F, big ? 20 : 12, LIGHT, 0.6F);

		// The block half a block below the impact supplies the debris texture; air gives no
		// particles.
		BlockState under = level.getBlockState(BlockPos.containing(at.x, at.y - 0.5D, at.z));

		if (!under.isAir())
			level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, under), at.x, at.y + 0.3D, at.z, big ? 90 : 32, radius * 0.35D, 0.3D, radius * 0.35D, 0.4D);

		RingVisuals.sound(level, at, SoundEvents.GENERIC_EXPLODE.value(), big ? 3.0F : 1.6F, big ? 0.6F : 0.9F + level.getRandom().nextFloat() * 0.2F);
		RingVisuals.sound(level, at, SoundEvents.AMETHYST_CLUSTER_PLACE, big ? 2.0F : 1.3F, big ? 0.5F : 0.7F);

		if (big) {
			RingVisuals.sound(level, at, TheabyssModSounds.SPELL_OF_VOID_EXPLODE.get(), 2.5F, 0.8F);
			RingVisuals.sound(level, at, SoundEvents.MACE_SMASH_GROUND_HEAVY, 2.0F, 0.6F);
			// Only the big rock shakes screens, within 32 blocks.
			NightbladeShakeMessage.around(level, at, 32.0D, 1.2F, 0.6F);
		}
	}
}
