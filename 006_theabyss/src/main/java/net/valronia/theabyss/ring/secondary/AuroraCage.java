/*
 * Runs a timed cage spell at the aimed point. One effect message drives the client visuals. Then
 * one server task is queued per tick from tick 10 to 159, all sharing the caster, center, damage
 * and a map of last hit ticks. Each task sorts nearby living entities by horizontal distance.
 * Entities in the wall band are pushed inward and damaged at most once per HIT_GAP ticks, while
 * those inside the ring are slowed.
 */
package net.valronia.theabyss.ring.secondary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.ring.RingDamage;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.util.RingMode;

/**
 * Secundario de aurora: levanta durante 8 s una jaula cilíndrica de radio 5
 * en el punto apuntado (hasta 24 bloques). Quien toca el muro recibe daño y
 * es empujado hacia adentro; quien queda adentro se ralentiza.
 */
public final class AuroraCage {
	public static final double RANGE = 24.0D;
	public static final double RADIUS = 5.0D;
	public static final double HEIGHT = 5.0D;
	/**
	 * 160 ticks is 8 seconds. RISE is both the delay before the cage acts and the period of the
	 * slowness refresh.
	 */
	public static final int LIFE = 160;
	public static final int RISE = 10;

	/** Ticks mínimos entre dos golpes del muro al mismo objetivo. */
	public static final int HIT_GAP = 10;

	/**
	 * The half-thickness of the wall band on each side of RADIUS.
	 */
	public static final double WALL = 0.9D;

	private AuroraCage() {
	}

	public static double damage(double mana) {
		return RingDamage.AURORA_CAGE.at(mana);
	}

	/**
	 * Always returns true.
	 */
	static boolean cast(ServerPlayer player, ItemStack ring, TheabyssModVariables.PlayerVariables vars) {
		ServerLevel level = player.level();
		Vec3 at = Aim.spot(level, player, RANGE);
		float hit = (float) damage(vars.ManaDamage);

		SpellFxMessage.around(level, at, new SpellFxMessage(47, List.of(player.getId()), List.of(at.x, at.y, at.z, RADIUS, HEIGHT), LIFE));
		RingVisuals.sound(level, at, SoundEvents.BEACON_POWER_SELECT, 1.6F, 1.5F);
		RingVisuals.sound(level, at, SoundEvents.AMETHYST_BLOCK_RESONATE, 2.0F, 1.2F);

		// La jaula actúa desde que termina de alzarse hasta el final de su vida.
		Map<UUID, Long> last = new HashMap<>();

		// Queues 150 separate tasks. The one map, captured by all of them, is what lets the hit
		// gap span ticks, and it keeps an entry per struck entity until the cage ends.
		for (int t = RISE; t < LIFE; t++) {
			// A copy is needed because the loop variable cannot be captured by the lambda.
			int tick = t;

			TheabyssMod.queueServerWork(t, () -> tick(level, player, at, hit, last, tick));
		}

		TheabyssMod.queueServerWork(LIFE, () -> RingVisuals.sound(level, at, SoundEvents.BEACON_DEACTIVATE, 1.4F, 1.6F));

		return true;
	}

	private static void tick(ServerLevel level, ServerPlayer caster, Vec3 at, float hit, Map<UUID, Long> last, int t) {
		// If the caster is gone, the damage becomes ownerless and nobody is spared.
		boolean alive = !caster.isRemoved() && caster.level() == level;

		// Barrido acotado: RADIUS+2 en horizontal, desde un bloque bajo el
		// piso hasta HEIGHT por encima.
		AABB box = new AABB(at, at).inflate(RADIUS + 2.0D, 0.0D, RADIUS + 2.0D)
				.expandTowards(0.0D, HEIGHT + 1.0D, 0.0D)
				.move(0.0D, -1.0D, 0.0D);

		// Primero se clasifica a todos y después se actúa sobre cada grupo.
		List<LivingEntity> inside = new ArrayList<>();
		List<LivingEntity> touching = new ArrayList<>();

		for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class, box, e -> e.isAlive() && e != caster)) {
			if (alive && RingMode.spares(caster, target))
				continue;

			// Only horizontal distance counts. An entity at 4.5 is in the wall band, not inside;
			// the inside group covers 0 to below 4.1.
			double dx = target.getX() - at.x;
			double dz = target.getZ() - at.z;
			double d = Math.sqrt(dx * dx + dz * dz);

			// La franja del muro (4.1..5.9) golpea y empuja.
			if (d <= RADIUS + WALL && d >= RADIUS - WALL)
				touching.add(target);
			else if (d < RADIUS)
				inside.add(target);
		}

		for (LivingEntity target : inside) {
			// Enjaulado = lento.
			if (t % RISE == 0)
				target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, RISE + 20, 2, false, false));
		}

		DamageSource source = alive ? level.damageSources().indirectMagic(caster, caster) : level.damageSources().magic();

		for (LivingEntity target : touching) {
			if (!target.isAlive())
				continue;

			// Choca contra el muro: sale despedido hacia el centro.
			Vec3 back = at.subtract(target.position()).multiply(1.0D, 0.0D, 1.0D);

			// An entity exactly at the center gets only the lift.
			back = back.lengthSqr() < 1.0e-4D ? Vec3.ZERO : back.normalize().scale(0.7D);
			// The push is applied every tick the entity touches the wall, even when its damage is
			// still on gap.
			target.setDeltaMovement(back.x, 0.25D, back.z);
			target.needsSync = true;
			target.syncVelocity = true;

			Long lastHit = last.get(target.getUUID());
			// For example, a hit at tick 20 blocks further damage until tick 30.
			if (lastHit != null && t - lastHit < HIT_GAP)
				continue;

			last.put(target.getUUID(), (long) t);
			// i-frames a cero para que el golpe del muro no se pierda.
			target.damageCooldownTime = 0;
			target.hurtServer(level, source, hit);
			RingVisuals.sound(level, target.position(), SoundEvents.AMETHYST_BLOCK_HIT, 1.0F, 1.6F);
		}
	}
}
