/*
 * Defines an arrow-like projectile built on class_1665 that carries one shared explosive shuriken
 * stack and calls ExplosiveShurikenEvents.execute whenever it hits an entity or a block. The
 * static shoot methods are the entry points. Each one builds the entity from a living shooter,
 * aims it with method_7485, sets damage and knockback, spawns it with method_8649 and plays the
 * entity.arrow.shoot sound. The knockback stored there is read later in method_59957. The tick
 * override discards the projectile once it is stuck, so it never lingers after a block hit.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3419;
import net.minecraft.class_3856;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_5134;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.valronia.theabyss.events.ExplosiveShurikenEvents;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;

public class ShurikenExplosiveProjectileEntity extends class_1665 implements class_3856 {
	/**
	 * Built once when the class is initialized and shared by every instance, so
	 * TheabyssModItems.SHURIKEN_EXPLOSIVE.get() must already return its item when this class first
	 * loads.
	 */
	public static final class_1799 PROJECTILE_ITEM = new class_1799(TheabyssModItems.SHURIKEN_EXPLOSIVE.get());
	/**
	 * Stays 0 until setKnockback is called; a value of 0 or less makes method_59957 fall back to
	 * the base implementation.
	 */
	private int knockback;

	public ShurikenExplosiveProjectileEntity(class_1299<? extends ShurikenExplosiveProjectileEntity> type, class_1937 world) {
		super(type, world);
	}

	public ShurikenExplosiveProjectileEntity(class_1299<? extends ShurikenExplosiveProjectileEntity> type, double x, double y, double z, class_1937 world) {
		super(type, world);
		this.method_5814(x, y, z);
	}

	public ShurikenExplosiveProjectileEntity(class_1299<? extends ShurikenExplosiveProjectileEntity> type, class_1309 entity, class_1937 world) {
		// Places the projectile at the shooter's first and third coordinates and 0.1 below
		// method_23320(), then records the shooter with method_7432.
		this(type, entity.method_23317(), entity.method_23320() - 0.1, entity.method_23321(), world);
		this.method_7432(entity);
	}

	@Override
	public class_1799 method_7495() {
		return PROJECTILE_ITEM;
	}

	@Override
	protected class_1799 method_57314() {
		// Returns method_7972() of the shared stack rather than the stack itself, unlike
		// method_7495 above.
		return PROJECTILE_ITEM.method_7972();
	}

	public void setKnockback(int knockback) {
		this.knockback = knockback;
	}

	@Override
	protected void method_59957(class_1309 target, class_1282 damageSource) {
		// A positive knockback replaces the base call entirely: the target gets only this push,
		// and super.method_59957 runs only in the else branch.
		if (knockback > 0) {
			// Scales the push down by the target's field_23718 reading and clamps it at 0. A
			// reading of 0.25 gives 0.75; a reading of 2, the value
			// SlimeSpiderEntity.createAttributes assigns, gives max(0, -1) = 0.
			double resistance = Math.max(0, 1 - target.method_45325(class_5134.field_23718));
			// Keeps the x and z parts of method_18798(), applies method_1029, then scales by
			// knockback * 0.6 * resistance, so knockback 1 at resistance 1 gives a length of 0.6.
			class_243 vec3 = this.method_18798().method_18805(1, 0, 1).method_1029().method_1021(knockback * 0.6 * resistance);
			// Skips the push when the vector has zero length, for example when resistance clamps
			// to 0.
			if (vec3.method_1027() > 0) {
				target.method_5762(vec3.field_1352, 0.1d, vec3.field_1350);
			}
		} else {
			super.method_59957(target, damageSource);
		}
	}

	@Override
	protected void method_7450(class_1309 entity) {
		super.method_7450(entity);
		// After the base handling, lowers the target's method_6022() count by one on every entity
		// hit.
		entity.method_6097(entity.method_6022() - 1);
	}

	@Override
	protected void method_7454(class_3966 entityHitResult) {
		super.method_7454(entityHitResult);
		// Fires the explosion event at the projectile's own position, after the base hit logic.
		ExplosiveShurikenEvents.execute(this.method_37908(), this.method_23317(), this.method_23318(), this.method_23321());
	}

	@Override
	protected void method_24920(class_3965 blockHitResult) {
		super.method_24920(blockHitResult);
		// Uses the struck block's integer coordinates from method_17777(), not the projectile's
		// position.
		ExplosiveShurikenEvents.execute(this.method_37908(), blockHitResult.method_17777().method_10263(), blockHitResult.method_17777().method_10264(), blockHitResult.method_17777().method_10260());
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// remove the projectile once it is stuck in the ground
		if (field_7588)
			this.method_31472();
	}

	public static ShurikenExplosiveProjectileEntity shoot(class_1937 world, class_1309 entity, class_5819 source) {
		// Defaults are power 1, damage 2 and knockback 1.
		return shoot(world, entity, source, 1f, 2, 1);
	}

	public static ShurikenExplosiveProjectileEntity shoot(class_1937 world, class_1309 entity, class_5819 random, float power, double damage, int knockback) {
		ShurikenExplosiveProjectileEntity entityarrow = new ShurikenExplosiveProjectileEntity(TheabyssModEntities.SHURIKEN_EXPLOSIVE_PROJECTILE.get(), entity, world);
		entityarrow.method_7485(entity.method_5828(1).field_1352, entity.method_5828(1).field_1351, entity.method_5828(1).field_1350, power * 2, 0);
		entityarrow.method_5803(true);
		entityarrow.method_7439(true);
		entityarrow.method_7438(damage);
		entityarrow.setKnockback(knockback);
		world.method_8649(entityarrow);
		// Pitch is 1 / (r * 0.5 + 1) + power / 2; for r in [0, 1) and power 1, it spans about 1.17
		// to 1.5.
		world.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), class_7923.field_41172.method_10223(class_2960.method_60654("entity.arrow.shoot")), class_3419.field_15248, 1, 1f / (random.method_43057() * 0.5f + 1) + (power / 2));
		return entityarrow;
	}

	public static ShurikenExplosiveProjectileEntity shoot(class_1309 shooter, class_1309 target) {
		ShurikenExplosiveProjectileEntity entityarrow = new ShurikenExplosiveProjectileEntity(TheabyssModEntities.SHURIKEN_EXPLOSIVE_PROJECTILE.get(), shooter, shooter.method_37908());
		double dx = target.method_23317() - shooter.method_23317();
		// dy is an absolute height, not a difference; the projectile's own height is subtracted
		// only in the aim call below.
		double dy = target.method_23318() + target.method_5751() - 1.1;
		double dz = target.method_23321() - shooter.method_23321();
		// Raises the vertical aim by 0.2 per unit of horizontal distance, so a target 10 blocks
		// away is aimed 2 higher.
		entityarrow.method_7485(dx, dy - entityarrow.method_23318() + Math.hypot(dx, dz) * 0.2f, dz, 2f, 12.0f);
		entityarrow.method_7439(true);
		entityarrow.method_7438(2);
		entityarrow.setKnockback(1);
		entityarrow.method_5803(true);
		shooter.method_37908().method_8649(entityarrow);
		// This pitch draws from a new class_5819.method_43047() source and has no power term, so
		// it stays between about 0.67 and 1.
		shooter.method_37908().method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), class_7923.field_41172.method_10223(class_2960.method_60654("entity.arrow.shoot")), class_3419.field_15248, 1,
				1 / (class_5819.method_43047().method_43057() * 0.5f + 1));
		return entityarrow;
	}
}
