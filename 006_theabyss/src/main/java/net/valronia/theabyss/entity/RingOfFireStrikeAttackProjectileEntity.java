/*
 * Defines a burning, silent projectile fired either along a shooter's view or aimed at a target.
 * It raises its pierce level to a stored value and replaces the base knockback with a flat
 * horizontal push when a knockback power is set. Targets that the ring mode spares for the owner
 * are skipped. Hit visuals play when it strikes an entity, and when it lands in the ground it
 * plays them and removes itself on that same tick.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3856;
import net.minecraft.class_3966;
import net.minecraft.class_5134;
import net.minecraft.class_5819;
import net.valronia.theabyss.events.RingOfFireStrikeParticleEvents;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.util.RingMode;

public class RingOfFireStrikeAttackProjectileEntity extends class_1665 implements class_3856 {
	/**
	 * A single shared stack: the display getter returns it as is, and the default-stack getter
	 * hands out a copy so the shared instance is not changed.
	 */
	public static final class_1799 PROJECTILE_ITEM = new class_1799(class_1802.field_8107);
	private int knockback;
	private byte pierce;

	public RingOfFireStrikeAttackProjectileEntity(class_1299<? extends RingOfFireStrikeAttackProjectileEntity> type, class_1937 level) {
		super(type, level);
	}

	public RingOfFireStrikeAttackProjectileEntity(class_1299<? extends RingOfFireStrikeAttackProjectileEntity> type, double x, double y, double z, class_1937 level) {
		super(type, level);
		this.method_5814(x, y, z);
	}

	public RingOfFireStrikeAttackProjectileEntity(class_1299<? extends RingOfFireStrikeAttackProjectileEntity> type, class_1309 entity, class_1937 level) {
		// The projectile starts 0.1 below the shooter's eye height, and the shooter is recorded as
		// owner.
		this(type, entity.method_23317(), entity.method_23320() - (double) 0.1f, entity.method_23321(), level);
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

	public void setKnockback(int power) {
		this.knockback = power;
	}

	public void setPierce(int power) {
		this.pierce = (byte) power;
	}

	@Override
	public byte method_7447() {
		// The effective pierce level is the larger of the base value and the stored one, so the
		// stored value can only raise it.
		return (byte) Math.max(super.method_7447(), this.pierce);
	}

	@Override
	protected void method_59957(class_1309 target, class_1282 damageSource) {
		// With knockback 2 and a knockback-resistance attribute of 0, the push is 2 × 0.6 × 1 =
		// 1.2 blocks per tick along the flight's horizontal direction, plus 0.1 upward. A
		// resistance of 1 or more gives a factor of 0, and the push is skipped.
		if (this.knockback > 0) {
			double resistance = Math.max(0.0, 1.0 - target.method_45325(class_5134.field_23718));
			// Vertical speed is dropped before normalizing, so a straight-down flight has no
			// horizontal part and yields a zero push.
			class_243 push = this.method_18798().method_18805(1.0, 0.0, 1.0).method_1029().method_1021(this.knockback * 0.6 * resistance);
			if (push.method_1027() > 0.0) {
				target.method_5762(push.field_1352, 0.1, push.field_1350);
			}
		} else {
			// The base knockback applies only when no positive knockback power was set.
			super.method_59957(target, damageSource);
		}
	}

	@Override
	protected void method_7450(class_1309 entity) {
		super.method_7450(entity);
		// Once the base hit handling is done, the target's stuck-arrow count drops by one.
		entity.method_6097(entity.method_6022() - 1);
	}

	@Override
	protected boolean method_26958(class_1297 target) {
		// Targets pass only when the base check allows them and the ring mode does not spare them
		// for this owner.
		return super.method_26958(target) && !RingMode.spares(this.method_24921(), target);
	}

	@Override
	protected void method_7454(class_3966 entityHitResult) {
		super.method_7454(entityHitResult);
		if (this.method_37908() instanceof class_3218 level) {
			// Hit visuals are drawn at the center of the struck entity's bounding box, server
			// only.
			RingVisuals.fireStrikeHit(level, entityHitResult.method_17782().method_5829().method_1005());
		}
	}

	@Override
	public void method_5773() {
		super.method_5773();
		RingOfFireStrikeParticleEvents.execute(this.method_37908(), this);
		// The in-ground check runs after the base tick, so the projectile is discarded in the same
		// tick it lands.
		if (field_7588) {
			if (this.method_37908() instanceof class_3218 level) {
				RingVisuals.fireStrikeHit(level, this.method_19538());
			}
			this.method_31472();
		}
	}

	public static RingOfFireStrikeAttackProjectileEntity shoot(class_1937 world, class_1309 entity, class_5819 source) {
		// The defaults are pulling power 3, damage 2 and knockback 2, which gives a launch speed
		// of 6.
		return shoot(world, entity, source, 3f, 2, 2);
	}

	public static RingOfFireStrikeAttackProjectileEntity shoot(class_1937 world, class_1309 entity, class_5819 random, float pullingPower, double damageMultiplier, int knockback) {
		RingOfFireStrikeAttackProjectileEntity entityarrow = new RingOfFireStrikeAttackProjectileEntity(TheabyssModEntities.RING_OF_FIRE_STRIKE_ATTACK_PROJECTILE.get(), entity, world);
		// The launch speed is twice the pulling power, with no spread, along the shooter's view
		// vector.
		entityarrow.method_7485(entity.method_5828(1).field_1352, entity.method_5828(1).field_1351, entity.method_5828(1).field_1350, pullingPower * 2, 0);
		entityarrow.method_5803(true);
		entityarrow.method_7439(false);
		entityarrow.method_7438(damageMultiplier);
		entityarrow.setKnockback(knockback);
		// It is set burning for 100 before it is added to the world.
		entityarrow.method_5639(100);
		world.method_8649(entityarrow);
		return entityarrow;
	}

	public static RingOfFireStrikeAttackProjectileEntity shoot(class_1309 entity, class_1309 target) {
		RingOfFireStrikeAttackProjectileEntity entityarrow = new RingOfFireStrikeAttackProjectileEntity(TheabyssModEntities.RING_OF_FIRE_STRIKE_ATTACK_PROJECTILE.get(), entity, entity.method_37908());
		double dx = target.method_23317() - entity.method_23317();
		// The aim point is the target's feet plus its standing eye height, minus 1.1.
		double dy = target.method_23318() + target.method_5751() - 1.1;
		double dz = target.method_23321() - entity.method_23321();
		entityarrow.method_7485(dx,
				dy - entityarrow.method_23318() + Math.hypot(dx, dz) * 0.2F,
				dz, 6 * 1.0F, 12.0F);
		entityarrow.method_5803(true);
		entityarrow.method_7438(2);
		entityarrow.setKnockback(2);
		entityarrow.method_7439(false);
		entityarrow.method_5639(100);
		entity.method_37908().method_8649(entityarrow);
		return entityarrow;
	}
}
