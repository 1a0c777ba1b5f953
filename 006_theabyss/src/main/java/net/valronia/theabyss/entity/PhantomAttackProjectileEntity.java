/*
 * Implements a spell projectile that runs PhantomEffectEvents on what it reaches: a player
 * colliding with it, or an entity it hits. Each tick it leaves a trail through PhantomTrailEvents
 * until it lands, when it is discarded. It shows an empty stack and cannot be picked up. It uses
 * the same knockback field and custom push as the mutated ender pearl projectile. The shoot
 * overloads default to damage 2.8 and knockback 1 and play the phantom_attack sound.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3419;
import net.minecraft.class_3856;
import net.minecraft.class_3966;
import net.minecraft.class_5134;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.valronia.theabyss.events.PhantomEffectEvents;
import net.valronia.theabyss.events.PhantomTrailEvents;
import net.valronia.theabyss.init.TheabyssModEntities;

public class PhantomAttackProjectileEntity extends class_1665 implements class_3856 {
	/**
	 * method_7495 returns this empty stack, while method_57314 builds a new class_1802.field_8107
	 * stack on each call.
	 */
	public static final class_1799 PROJECTILE_ITEM = class_1799.field_8037;
	/**
	 * Zero or less leaves knockback to the parent; the shoot overloads set 1.
	 */
	private int knockback;


	public PhantomAttackProjectileEntity(class_1299<? extends PhantomAttackProjectileEntity> type, class_1937 world) {
		super(type, world);
	}

	public PhantomAttackProjectileEntity(class_1299<? extends PhantomAttackProjectileEntity> type, double x, double y, double z, class_1937 world) {
		super(type, world);
		this.method_5814(x, y, z);
	}

	public PhantomAttackProjectileEntity(class_1299<? extends PhantomAttackProjectileEntity> type, class_1309 entity, class_1937 world) {
		this(type, entity.method_23317(), entity.method_23320() - (double) 0.1f, entity.method_23321(), world);
		this.method_7432(entity);
	}

	@Override
	public class_1799 method_7495() {
		return PROJECTILE_ITEM;
	}

	@Override
	protected class_1799 method_57314() {
		return new class_1799(class_1802.field_8107);
	}

	// Players cannot pick the projectile up
	@Override
	protected boolean method_34713(class_1657 player) {
		return false;
	}

	public void setKnockback(int knockback) {
		this.knockback = knockback;
	}

	// A custom knockback, when set, replaces the default one
	@Override
	protected void method_59957(class_1309 target, class_1282 damageSource) {
		if (knockback > 0) {
			double resistance = Math.max(0.0D, 1.0D - target.method_45325(class_5134.field_23718));
			// With knockback 1 and a target of zero resistance, the horizontal push has length
			// 0.6. Against an attribute of 0.3 it drops to 0.42.
			class_243 push = this.method_18798().method_18805(1.0D, 0.0D, 1.0D).method_1029().method_1021(knockback * 0.6D * resistance);
			// Skips the push when the horizontal velocity is zero, since normalising that yields a
			// zero vector.
			if (push.method_1027() > 0.0D) {
				target.method_5762(push.field_1352, 0.1D, push.field_1350);
			}
		} else {
			super.method_59957(target, damageSource);
		}
	}

	// The projectile does not stay stuck in the target
	@Override
	protected void method_7450(class_1309 entity) {
		super.method_7450(entity);
		// The decrement reads method_6022 after the parent call, so it applies to the count the
		// parent leaves.
		entity.method_6097(entity.method_6022() - 1);
	}

	@Override
	public void method_5694(class_1657 entity) {
		super.method_5694(entity);
		// Runs after the parent's collision handling for any player that touches the projectile,
		// so this path does not depend on an entity hit.
		PhantomEffectEvents.execute(this.method_37908(), this.method_23317(), this.method_23318(), this.method_23321(), entity);
	}

	@Override
	protected void method_7454(class_3966 entityHitResult) {
		super.method_7454(entityHitResult);
		// The effect receives the projectile's position and the struck entity.
		PhantomEffectEvents.execute(this.method_37908(), this.method_23317(), this.method_23318(), this.method_23321(), entityHitResult.method_17782());
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// Receives only coordinates, not the projectile itself.
		PhantomTrailEvents.execute(this.method_37908(), this.method_23317(), this.method_23318(), this.method_23321());
		if (this.field_7588) {
			this.method_31472();
		}
	}

	public static PhantomAttackProjectileEntity shoot(class_1937 world, class_1309 entity, class_5819 source) {
		// Defaults are power 1 (speed 2), damage 2.8 and knockback 1.
		return shoot(world, entity, source, 1f, 2.8, 1);
	}

	public static PhantomAttackProjectileEntity shoot(class_1937 world, class_1309 entity, class_5819 random, float power, double damage, int knockback) {
		PhantomAttackProjectileEntity entityarrow = new PhantomAttackProjectileEntity(TheabyssModEntities.PHANTOM_ATTACK_PROJECTILE.get(), entity, world);
		entityarrow.method_7485(entity.method_5828(1).field_1352, entity.method_5828(1).field_1351, entity.method_5828(1).field_1350, power * 2, 0);
		entityarrow.method_5803(true);
		entityarrow.method_7439(false);
		entityarrow.method_7438(damage);
		entityarrow.setKnockback(knockback);
		world.method_8649(entityarrow);
		// For power 1 the pitch is 1/(r*0.5+1) + 0.5, so it lies between about 1.17 and 1.5.
		world.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:phantom_attack")), class_3419.field_15248, 1, 1 / (random.method_43057() * 0.5f + 1) + (power / 2));
		return entityarrow;
	}

	public static PhantomAttackProjectileEntity shoot(class_1309 entity, class_1309 target) {
		PhantomAttackProjectileEntity entityarrow = new PhantomAttackProjectileEntity(TheabyssModEntities.PHANTOM_ATTACK_PROJECTILE.get(), entity, entity.method_37908());
		double dx = target.method_23317() - entity.method_23317();
		// This is an absolute height 1.1 below the target's eye; it becomes relative when the
		// projectile's y is subtracted below.
		double dy = target.method_23318() + target.method_5751() - 1.1;
		double dz = target.method_23321() - entity.method_23321();
		// Uses the same lift rule of horizontal distance times 0.2 added upward, but at speed 2
		// with inaccuracy 12. A target 10 blocks away gets 2.0 added.
		entityarrow.method_7485(dx, dy - entityarrow.method_23318() + Math.hypot(dx, dz) * 0.2F, dz, 2f, 12.0F);
		entityarrow.method_5803(true);
		entityarrow.method_7438(2.8);
		entityarrow.setKnockback(1);
		entityarrow.method_7439(false);
		entity.method_37908().method_8649(entityarrow);
		entity.method_37908().method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:phantom_attack")), class_3419.field_15248, 1, 1 / (class_5819.method_43047().method_43057() * 0.5f + 1));
		return entityarrow;
	}
}
