/*
 * Defines a plain shuriken projectile on class_1665 that carries one shared shuriken stack,
 * applies its own knockback rule on entity hits and is discarded once stuck. The two static shoot
 * methods build it from a living shooter, aim it, set damage and knockback, spawn it with
 * method_8649 and play the entity.arrow.shoot sound. One aims along the shooter's method_5828(1);
 * the other aims at a given target. Unlike ShurikenExplosiveProjectileEntity, it fires no hit
 * events of its own.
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
import net.minecraft.class_5134;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;

public class ShurikenProjectileEntity extends class_1665 implements class_3856 {
	/**
	 * Created at class initialization and shared by every instance, so
	 * TheabyssModItems.SHURIKEN.get() must already resolve at that point.
	 */
	public static final class_1799 PROJECTILE_ITEM = new class_1799(TheabyssModItems.SHURIKEN.get());
	private int knockback;

	public ShurikenProjectileEntity(class_1299<? extends ShurikenProjectileEntity> type, class_1937 world) {
		super(type, world);
	}

	public ShurikenProjectileEntity(class_1299<? extends ShurikenProjectileEntity> type, double x, double y, double z, class_1937 world) {
		super(type, world);
		this.method_5814(x, y, z);
	}

	public ShurikenProjectileEntity(class_1299<? extends ShurikenProjectileEntity> type, class_1309 entity, class_1937 world) {
		// Starts 0.1 below the shooter's method_23320() value, then stores the shooter as owner
		// with method_7432.
		this(type, entity.method_23317(), entity.method_23320() - 0.1, entity.method_23321(), world);
		this.method_7432(entity);
	}

	@Override
	public class_1799 method_7495() {
		return PROJECTILE_ITEM;
	}

	@Override
	protected class_1799 method_57314() {
		return PROJECTILE_ITEM.method_7972();
	}

	public void setKnockback(int knockback) {
		this.knockback = knockback;
	}

	@Override
	protected void method_59957(class_1309 target, class_1282 damageSource) {
		// With a positive knockback, only the push below happens; super.method_59957 is reached
		// only when knockback is 0 or less.
		if (knockback > 0) {
			// Clamped at 0: a field_23718 reading of 0.4 leaves 0.6 of the push, and any reading
			// of 1 or more leaves nothing.
			double resistance = Math.max(0, 1 - target.method_45325(class_5134.field_23718));
			// The horizontal direction from method_18798() is scaled by knockback * 0.6 *
			// resistance; knockback 2 at resistance 1 gives 1.2.
			class_243 vec3 = this.method_18798().method_18805(1, 0, 1).method_1029().method_1021(knockback * 0.6 * resistance);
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
		// Each entity hit lowers the target's method_6022() count by one, after the base handling.
		entity.method_6097(entity.method_6022() - 1);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// remove the projectile once it is stuck in the ground
		if (field_7588)
			this.method_31472();
	}

	public static ShurikenProjectileEntity shoot(class_1937 world, class_1309 entity, class_5819 source) {
		// Falls through to the full overload with power 1, damage 2 and knockback 1.
		return shoot(world, entity, source, 1f, 2, 1);
	}

	public static ShurikenProjectileEntity shoot(class_1937 world, class_1309 entity, class_5819 random, float power, double damage, int knockback) {
		ShurikenProjectileEntity entityarrow = new ShurikenProjectileEntity(TheabyssModEntities.SHURIKEN_PROJECTILE.get(), entity, world);
		entityarrow.method_7485(entity.method_5828(1).field_1352, entity.method_5828(1).field_1351, entity.method_5828(1).field_1350, power * 2, 0);
		entityarrow.method_5803(true);
		entityarrow.method_7439(true);
		entityarrow.method_7438(damage);
		entityarrow.setKnockback(knockback);
		world.method_8649(entityarrow);
		// With power 2, the pitch 1 / (r * 0.5 + 1) + power / 2 spans about 1.67 to 2 for r in [0,
		// 1).
		world.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), class_7923.field_41172.method_10223(class_2960.method_60654("entity.arrow.shoot")), class_3419.field_15248, 1, 1f / (random.method_43057() * 0.5f + 1) + (power / 2));
		return entityarrow;
	}

	public static ShurikenProjectileEntity shoot(class_1309 shooter, class_1309 target) {
		ShurikenProjectileEntity entityarrow = new ShurikenProjectileEntity(TheabyssModEntities.SHURIKEN_PROJECTILE.get(), shooter, shooter.method_37908());
		double dx = target.method_23317() - shooter.method_23317();
		double dy = target.method_23318() + target.method_5751() - 1.1;
		double dz = target.method_23321() - shooter.method_23321();
		// The hypot term lifts the aim with distance: dx 3 and dz 4 give 5 * 0.2 = 1 extra height.
		entityarrow.method_7485(dx, dy - entityarrow.method_23318() + Math.hypot(dx, dz) * 0.2f, dz, 2f, 12.0f);
		entityarrow.method_7439(true);
		entityarrow.method_7438(2);
		entityarrow.setKnockback(1);
		entityarrow.method_5803(true);
		shooter.method_37908().method_8649(entityarrow);
		// Uses a fresh method_43047() source rather than any caller's random, so the pitch stays
		// between about 0.67 and 1.
		shooter.method_37908().method_43128(null, shooter.method_23317(), shooter.method_23318(), shooter.method_23321(), class_7923.field_41172.method_10223(class_2960.method_60654("entity.arrow.shoot")), class_3419.field_15248, 1,
				1 / (class_5819.method_43047().method_43057() * 0.5f + 1));
		return entityarrow;
	}
}
