/*
 * Implements a projectile that triggers teleport logic. On hitting an entity or a block it calls
 * TeleportHandlerEvents, and every tick it calls TeleportTrailEvents; once it lands it is
 * discarded. The shoot overloads create it from a shooter and give it silent, non-critical flight
 * with set damage and knockback. They then add it to the world and play a sound: one overload
 * fires along the shooter's facing, the other aims at a target. The knockback field they set
 * drives the custom push in method_59957.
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
import net.valronia.theabyss.events.TeleportHandlerEvents;
import net.valronia.theabyss.events.TeleportTrailEvents;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;

public class MutatedEnderpearlProjectileEntity extends class_1665 implements class_3856 {
	/**
	 * One shared stack backs method_7495 for every instance. method_57314 returns a copy from
	 * method_7972, so the shared one is never handed out from there.
	 */
	public static final class_1799 PROJECTILE_ITEM = new class_1799(TheabyssModItems.MUTATED_ENDERPEARL.get());
	/**
	 * Zero or less keeps the parent's knockback; positive values switch to the custom push below.
	 */
	private int knockback;

	public MutatedEnderpearlProjectileEntity(class_1299<? extends MutatedEnderpearlProjectileEntity> type, class_1937 world) {
		super(type, world);
	}

	public MutatedEnderpearlProjectileEntity(class_1299<? extends MutatedEnderpearlProjectileEntity> type, double x, double y, double z, class_1937 world) {
		super(type, world);
		this.method_5814(x, y, z);
	}

	public MutatedEnderpearlProjectileEntity(class_1299<? extends MutatedEnderpearlProjectileEntity> type, class_1309 entity, class_1937 world) {
		// Starts 0.1 below the shooter's method_23320 height, then records the shooter through
		// method_7432.
		this(type, entity.method_23317(), entity.method_23320() - (double) 0.1f, entity.method_23321(), world);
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

	// A custom knockback, when set, replaces the default one
	@Override
	protected void method_59957(class_1309 target, class_1282 damageSource) {
		if (knockback > 0) {
			// Clamped at zero so an attribute above 1 cannot reverse the push. For example, an
			// attribute of 0.3 gives a factor of 0.7.
			double resistance = Math.max(0.0D, 1.0D - target.method_45325(class_5134.field_23718));
			// Keeps only the horizontal part of the velocity, normalises it, and scales it by
			// knockback times 0.6 times the factor. Knockback 2 with factor 0.7 gives a push of
			// length 0.84.
			class_243 push = this.method_18798().method_18805(1.0D, 0.0D, 1.0D).method_1029().method_1021(knockback * 0.6D * resistance);
			// A projectile moving straight up or down normalises to a zero vector, and this guard
			// then skips method_5762.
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
		// Order matters: the decrement is taken from the value method_6022 reports after the
		// parent call has run.
		entity.method_6097(entity.method_6022() - 1);
	}

	@Override
	protected void method_7454(class_3966 entityHitResult) {
		super.method_7454(entityHitResult);
		// Passes the projectile's own exact position and the struck entity.
		TeleportHandlerEvents.execute(this.method_37908(), this.method_23317(), this.method_23318(), this.method_23321(), entityHitResult.method_17782());
	}

	@Override
	protected void method_24920(class_3965 blockHitResult) {
		super.method_24920(blockHitResult);
		// Unlike the entity case, this passes the integer coordinates of the hit block and the
		// owner from method_24921. The handler therefore gets the shooter, not what was hit.
		TeleportHandlerEvents.execute(this.method_37908(), blockHitResult.method_17777().method_10263(), blockHitResult.method_17777().method_10264(), blockHitResult.method_17777().method_10260(), this.method_24921());
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// Runs every tick after the parent's update, including the tick on which field_7588 turns
		// true, before the discard below.
		TeleportTrailEvents.execute(this.method_37908(), this);
		if (this.field_7588) {
			this.method_31472();
		}
	}

	public static MutatedEnderpearlProjectileEntity shoot(class_1937 world, class_1309 entity, class_5819 source) {
		// Defaults are power 2, damage 1.0 and knockback 2.
		return shoot(world, entity, source, 2f, 1.0, 2);
	}

	public static MutatedEnderpearlProjectileEntity shoot(class_1937 world, class_1309 entity, class_5819 random, float power, double damage, int knockback) {
		MutatedEnderpearlProjectileEntity entityarrow = new MutatedEnderpearlProjectileEntity(TheabyssModEntities.MUTATED_ENDERPEARL_PROJECTILE.get(), entity, world);
		// Speed is power times 2, so the default gives 4. Divergence 0 makes the shot follow the
		// facing exactly.
		entityarrow.method_7485(entity.method_5828(1).field_1352, entity.method_5828(1).field_1351, entity.method_5828(1).field_1350, power * 2, 0);
		entityarrow.method_5803(true);
		entityarrow.method_7439(false);
		entityarrow.method_7438(damage);
		entityarrow.setKnockback(knockback);
		world.method_8649(entityarrow);
		// Pitch is 1/(r*0.5+1) + power/2, with r from method_43057 in [0,1). For power 2 it lies
		// between about 1.67 and 2.
		world.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:spell_of_teleport")), class_3419.field_15248, 1, 1 / (random.method_43057() * 0.5f + 1) + (power / 2));
		return entityarrow;
	}

	public static MutatedEnderpearlProjectileEntity shoot(class_1309 entity, class_1309 target) {
		MutatedEnderpearlProjectileEntity entityarrow = new MutatedEnderpearlProjectileEntity(TheabyssModEntities.MUTATED_ENDERPEARL_PROJECTILE.get(), entity, entity.method_37908());
		double dx = target.method_23317() - entity.method_23317();
		// dy is an absolute height 1.1 below the target's eye level, not a difference; the next
		// call subtracts the projectile's own y.
		double dy = target.method_23318() + target.method_5751() - 1.1;
		double dz = target.method_23321() - entity.method_23321();
		// Adds 0.2 of the horizontal distance to the upward part to lift the arc: with dx 3 and dz
		// 4 the distance is 5, adding 1.0. Speed is fixed at 4 with inaccuracy 12.
		entityarrow.method_7485(dx, dy - entityarrow.method_23318() + Math.hypot(dx, dz) * 0.2F, dz, 4f, 12.0F);
		entityarrow.method_5803(true);
		entityarrow.method_7438(1.0);
		entityarrow.setKnockback(2);
		entityarrow.method_7439(false);
		entity.method_37908().method_8649(entityarrow);
		// Uses a fresh random from class_5819.method_43047 and no power term, so the pitch stays
		// between about 0.67 and 1.
		entity.method_37908().method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:spell_of_teleport")), class_3419.field_15248, 1, 1 / (class_5819.method_43047().method_43057() * 0.5f + 1));
		return entityarrow;
	}
}
