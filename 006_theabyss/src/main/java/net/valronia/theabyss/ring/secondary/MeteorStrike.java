/*
 * Fires a burst of hitscan shots spread over several ticks. Each shot traces instantly from the
 * player's eye, then delays its hit by a flight time derived from the distance. A shot raycasts
 * blocks first, searches for entities only up to that wall, and sends one effect message for the
 * bolt. It then queues the impact, which damages the aimed target plus anything within SPLASH and
 * nudges them along the shot.
 */
package net.valronia.theabyss.ring.secondary;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.init.TheabyssModSounds;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.ring.RingDamage;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.util.RingMode;

/**
 * Ráfaga secundaria: ocho disparos, uno cada 3 ticks, en la dirección de la
 * mirada. Cada disparo golpea al primer objetivo en su línea y salpica
 * alrededor del punto de impacto.
 */
public final class MeteorStrike {
	/**
	 * Shots go out at ticks 0, 3, 6 and so on up to 21.
	 */
	public static final int SHOTS = 8;
	public static final int GAP = 3;
	/**
	 * Blocks per tick, used only to turn distance into the delay before impact.
	 */
	public static final double SPEED = 2.6D;
	public static final double RANGE = 48.0D;
	public static final double SPLASH = 1.2D;

	private MeteorStrike() {
	}

	public static double damage(double mana) {
		return RingDamage.METEOR_STRIKE.at(mana);
	}

	static boolean cast(ServerPlayer player, ItemStack ring, TheabyssModVariables.PlayerVariables vars) {
		ServerLevel level = player.level();
		float damage = (float) damage(vars.ManaDamage);

		for (int i = 0; i < SHOTS; i++) {
			// A copy for the lambda, used to vary each shot's direction.
			int shot = i;

			TheabyssMod.queueServerWork(i * GAP, () -> {
				// A shot is dropped if the player is gone, dead or has changed level. Later shots
				// still check again on their own.
				if (player.isRemoved() || !player.isAlive() || player.level() != level)
					return;

				fire(level, player, damage, shot);
			});
		}

		return true;
	}

	private static void fire(ServerLevel level, ServerPlayer player, float damage, int shot) {
		Vec3 eye = player.getEyePosition();
		Vec3 look = player.getLookAngle();

		// Pequeña desviación por disparo para que la ráfaga se abra un poco.
		double spread = 0.012 * (shot % 3 - 1);
		Vec3 dir = look.add(-look.z * spread, (shot % 2 == 0) ? 0.008 : -0.008, look.x * spread).normalize();

		// The visual starts 0.8 blocks ahead of the hand, but the hit is traced from the eye.
		Vec3 from = RingVisuals.hand(player).add(dir.scale(0.8D));
		Vec3 end = eye.add(dir.scale(RANGE));
		// Only collision shapes stop the ray; fluids are ignored.
		BlockHitResult wall = level.clip(new ClipContext(eye, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
		Vec3 to = wall.getType() == HitResult.Type.BLOCK ? wall.getLocation() : end;
		AABB box = new AABB(eye, to).inflate(1.0D);
		// The box around the segment is grown by 1, and the squared-distance limit keeps only
		// entities nearer than the wall. Spared entities are filtered here.
		EntityHitResult hit = ProjectileUtil.getEntityHitResult(player, eye, to, box, e -> e instanceof LivingEntity living && living.isAlive() && e.isPickable() && e != player && !RingMode.spares(player, e), eye.distanceToSqr(to));

		LivingEntity target = null;

		// An entity hit replaces the endpoint with the point where the ray met it.
		if (hit != null && hit.getEntity() instanceof LivingEntity living) {
			target = living;
			to = hit.getLocation();
		}

		// Debris is shown only when the shot ended on a block with no entity hit.
		boolean block = target == null && wall.getType() == HitResult.Type.BLOCK;
		// For example, 20 blocks / 2.6 = 7.69, which rounds up to 8 ticks. The minimum is 1 tick.
		int flight = Math.max(1, (int) Math.ceil(from.distanceTo(to) / SPEED));

		SpellFxMessage.around(level, from, to, new SpellFxMessage(44, List.of(player.getId()), SpellFxMessage.points(from, to), flight));
		RingVisuals.sound(level, from, TheabyssModSounds.SPELL_OF_BLACKSTRIKE_SHOOT.get(), 0.7F, 1.25F + player.getRandom().nextFloat() * 0.2F);
		RingVisuals.sound(level, from, SoundEvents.FIRECHARGE_USE, 0.35F, 1.4F + player.getRandom().nextFloat() * 0.2F);

		LivingEntity aimed = target;
		Vec3 point = to;
		// The face normal is used later to step back into the struck block.
		Vec3 face = wall.getType() == HitResult.Type.BLOCK ? wall.getDirection().getUnitVec3() : Vec3.ZERO;

		// The target and point are fixed now; the impact rechecks the target when it lands.
		TheabyssMod.queueServerWork(flight, () -> impact(level, player, aimed, point, face, block, damage, dir));
	}

	private static void impact(ServerLevel level, ServerPlayer player, LivingEntity aimed, Vec3 at, Vec3 face, boolean block, float damage, Vec3 dir) {
		boolean alive = !player.isRemoved() && player.level() == level;
		DamageSource source = alive ? level.damageSources().indirectMagic(player, player) : level.damageSources().magic();

		// Directo + pequeño salpicado.
		List<LivingEntity> victims = new ArrayList<>();

		// The aimed target still counts only if it is alive, in the same level and within 4 blocks
		// of the recorded point, since it may have moved during the flight.
		if (aimed != null && aimed.isAlive() && aimed.level() == level && aimed.position().distanceTo(at) < 4.0D)
			victims.add(aimed);

		// The splash is a cube of ±1.2 around the point. The contains check keeps the aimed target
		// from being hit twice.
		for (Entity e : level.getEntities((Entity) null, new AABB(at, at).inflate(SPLASH), e -> e instanceof LivingEntity && e.isAlive() && e != player))
			if (!victims.contains((LivingEntity) e) && (!alive || !RingMode.spares(player, (LivingEntity) e)))
				victims.add((LivingEntity) e);

		for (LivingEntity victim : victims) {
			if (!victim.isAlive())
				continue;

			// i-frames a cero: cada disparo de la ráfaga pega.
			victim.damageCooldownTime = 0;
			victim.hurtServer(level, source, damage);

			// Un leve empujón para sentirlo.
			Vec3 push = dir.multiply(1.0D, 0.0D, 1.0D);

			// The push adds 0.25 horizontally along the shot and 0.08 up to the current velocity,
			// rather than replacing it.
			push = push.lengthSqr() < 0.0001D ? Vec3.ZERO : push.normalize().scale(0.25D);
			victim.push(push.x, 0.08D, push.z);
			victim.needsSync = true;
		}

		if (block) {
			// Stepping 0.1 against the face normal picks the struck block, not the air in front of
			// it.
			BlockState state = level.getBlockState(BlockPos.containing(at.subtract(face.scale(0.1D))));

			if (!state.isAir())
				level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, state), at.x, at.y, at.z, 10, 0.2D, 0.2D, 0.2D, 0.15D);
		}

		RingVisuals.sound(level, at, TheabyssModSounds.SPELL_OF_BLACKSTRIKE_HIT.get(), 0.6F, 1.3F + level.getRandom().nextFloat() * 0.2F);
		RingVisuals.sound(level, at, SoundEvents.AMETHYST_BLOCK_HIT, 0.8F, 0.7F + level.getRandom().nextFloat() * 0.2F);
	}
}
