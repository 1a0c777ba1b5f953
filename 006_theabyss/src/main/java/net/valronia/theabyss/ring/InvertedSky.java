/*
 * Opens a dome at the aimed spot, lifts living entities inside a cylinder, fires stars at them,
 * then drops them when it closes. cast builds one State and queues one step for every tick from 0
 * to END. State.tick acts only from OPEN to CLOSE and remembers each victim's target height by
 * UUID. At CLOSE, release pushes lifted entities down and clears that map. Each star's damage
 * lands STAR_FLIGHT ticks after its launch.
 */
package net.valronia.theabyss.ring;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.ring.secondary.Aim;
import net.valronia.theabyss.util.RingMode;

public final class InvertedSky {

	public static final double COST = 70.0;
	public static final int COOLDOWN = 700;
	public static final double RANGE = 32.0;
	public static final double RADIUS = 6.0;
	public static final int OPEN = 10;
	public static final int CLOSE = 80;
	/**
	 * END is 92; tick ignores ticks 81 to 92, but END is still queued and passed to the opening
	 * effect message.
	 */
	public static final int END = CLOSE + 12;
	public static final int STAR_EVERY = 4;
	public static final int STAR_FLIGHT = 5;
	public static final double LIFT = 5.0;

	public static final int CYAN = 0x5AF0FF;
	public static final int PALE = 0xE0FFFF;
	public static final int AURORA = 0x6BFFC8;
	public static final int VIOLET = 0xB06BFF;
	public static final int DEEP = 0x1A6E8C;

	private InvertedSky() {
	}

	public static void cast(ServerLevel level, LivingEntity caster, TheabyssModVariables.PlayerVariables vars) {
		Vec3 centre = Aim.spot(level, caster, RANGE);
		// Damage is computed once from ManaDamage here, so later changes to vars do not affect
		// this cast.
		State state = new State(level, caster, centre, (float) RingDamage.SKY_STAR.at(vars.ManaDamage));

		SpellFxMessage.around(level, centre,
				new SpellFxMessage(45, List.of(caster.getId()),
						List.of(centre.x, centre.y, centre.z, RADIUS), END));
		RingVisuals.sound(level, centre, SoundEvents.BEACON_ACTIVATE, 2.0f, 1.4f); // the firmament splits open
		RingVisuals.sound(level, centre, SoundEvents.AMETHYST_BLOCK_RESONATE, 2.5f, 0.6f); // deep toll
		RingVisuals.sound(level, centre, SoundEvents.PORTAL_TRIGGER, 0.6f, 1.8f); // alien aurora hum

		// one scheduled step per tick for the whole lifetime of the dome
		for (int t = 0; t <= END; t++) {
			// Copied into a final local because the lambda cannot capture the changing loop
			// variable; this queues 93 steps, the first with delay 0.
			final int tick = t;
			TheabyssMod.queueServerWork(t, () -> state.tick(tick));
		}
	}

	private static final class State {
		private final ServerLevel level;
		private final LivingEntity caster;
		private final Vec3 centre;
		private final float damage;
		/**
		 * Target height per victim, rolled once, so an entity rises toward a fixed height instead
		 * of a new roll each tick.
		 */
		private final Map<UUID, Double> lifted = new HashMap<>();
		private final RandomSource random;

		State(ServerLevel level, LivingEntity caster, Vec3 centre, float damage) {
			this.level = level;
			this.caster = caster;
			this.centre = centre;
			this.damage = damage;
			this.random = RandomSource.create(level.getRandom().nextLong());
		}

		void tick(int t) {
			// Checked before the range test because CLOSE lies inside OPEN to CLOSE; returning
			// early stops this tick from lifting victims again right after release.
			if (t == CLOSE) {
				release();
				RingVisuals.sound(level, centre, SoundEvents.BEACON_DEACTIVATE, 2.0f, 1.3f); // the firmament closes
				RingVisuals.sound(level, centre, SoundEvents.AMETHYST_CLUSTER_BREAK, 1.6f, 0.6f);
				return;
			}
			if (t < OPEN || t > CLOSE) {
				return;
			}
			List<LivingEntity> victims = victims();
			for (LivingEntity victim : victims) {
				double top = lifted.computeIfAbsent(victim.getUUID(),
						id -> centre.y + LIFT + random.nextDouble() * 2.0);
				// The phase is offset by entity id times 7 so victims do not bob in step; the
				// amplitude is 0.03.
				double bob = Math.sin((t + victim.getId() * 7) * 0.18) * 0.03;
				// Example: with centre.y 64 and a roll of 0.5, top is 70. A victim at y 64 gives
				// 0.72, clamped to 0.35, plus 0.08, so it rises at 0.43. At top the pull is 0,
				// leaving 0.08 plus bob.
				double dy = Mth.clamp((top - victim.getY()) * 0.12, -0.3, 0.35) + 0.08 + bob;
				Vec3 v = victim.getDeltaMovement();
				victim.setDeltaMovement(v.x * 0.6, dy, v.z * 0.6);
				// Reset every tick so height gained while floating is not counted as fall
				// distance.
				victim.resetFallDistance();
				victim.needsSync = true;
				victim.syncVelocity = true;
			}
			// stars
			if (t >= OPEN + 6 && t <= CLOSE - 6 && (t - OPEN) % STAR_EVERY == 0) {
				star(victims);
			}
		}

		private List<LivingEntity> victims() {
			// Covers y from centre.y - 1 to centre.y + 10. This keeps victims lifted to at most
			// centre.y + 7 inside; the circular cut of radius 6 follows below.
			AABB box = new AABB(centre, centre)
					.inflate(RADIUS, 0.0, RADIUS)
					.expandTowards(0.0, 11.0, 0.0)
					.move(0.0, -1.0, 0.0);
			// RingMode.spares is consulted only while the caster still exists in this level.
			// Otherwise every living entity except the caster is caught.
			boolean owner = !caster.isRemoved() && caster.level() == level;
			List<LivingEntity> out = new ArrayList<>();
			for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, box,
					e -> e.isAlive() && e != caster)) {
				if (owner && RingMode.spares(caster, e)) {
					continue;
				}
				double dx = e.getX() - centre.x;
				double dz = e.getZ() - centre.z;
				if (dx * dx + dz * dz <= RADIUS * RADIUS) {
					out.add(e);
				}
			}
			return out;
		}

		private void star(List<LivingEntity> victims) {
			LivingEntity target = victims.isEmpty() ? null : victims.get(random.nextInt(victims.size()));
			double a = random.nextDouble() * Math.PI * 2.0;
			// Taking the square root of a uniform roll spreads launch points evenly over the disc,
			// up to 4.2 blocks out.
			double d = Math.sqrt(random.nextDouble()) * RADIUS * 0.7;
			Vec3 from = centre.add(Math.cos(a) * d, 0.1, Math.sin(a) * d);
			// With no victim, the star flies to a random point 6 to 10 blocks up and at most 1.5
			// aside, and deals no damage.
			Vec3 to = target == null
					? from.add((random.nextDouble() - 0.5) * 3.0, 6.0 + random.nextDouble() * 4.0,
							(random.nextDouble() - 0.5) * 3.0)
					: target.getBoundingBox().getCenter();
			SpellFxMessage.around(level, from,
					new SpellFxMessage(46, List.of(), SpellFxMessage.points(from, to), STAR_FLIGHT));
			RingVisuals.sound(level, from, SoundEvents.AMETHYST_BLOCK_CHIME, 1.4f, 1.4f + random.nextFloat() * 0.5f);
			if (target == null) {
				return;
			}
			LivingEntity aimed = target;
			TheabyssMod.queueServerWork(STAR_FLIGHT, () -> {
				// Re-checked after the flight delay, because the target may have died or changed
				// level in the meantime.
				if (!aimed.isAlive() || aimed.level() != level) {
					return;
				}
				boolean owner = !caster.isRemoved() && caster.level() == level;
				// Once the caster is gone, plain magic damage with no attacker is used.
				DamageSource source = owner ? level.damageSources().indirectMagic(caster, caster)
						: level.damageSources().magic();
				// Zeroed just before hurtServer so the cooldown from the last hit does not carry
				// over to this star.
				aimed.damageCooldownTime = 0;
				aimed.hurtServer(level, source, damage);
				RingVisuals.sound(level, aimed.position(), SoundEvents.FIREWORK_ROCKET_TWINKLE, 1.0f,
						1.6f + random.nextFloat() * 0.3f); // cosmic burst lands
			});
		}

		private void release() {
			for (LivingEntity victim : victims()) {
				// Only entities that were lifted and are still inside the cylinder get pushed down
				// at -0.25, with horizontal speed cut to 0.3.
				if (!lifted.containsKey(victim.getUUID())) {
					continue;
				}
				Vec3 v = victim.getDeltaMovement();
				victim.setDeltaMovement(v.x * 0.3, -0.25, v.z * 0.3);
				victim.needsSync = true;
				victim.syncVelocity = true;
			}
			lifted.clear();
		}
	}
}
