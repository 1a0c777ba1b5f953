/*
 * Implements a spell bolt on a projectile base that can never be picked up and reports an empty
 * item stack. It is discarded with a hit effect as soon as it lands. If limitRange was called, it
 * is also discarded with a fade effect once it passes that distance or nearly stops. The range and
 * start point are kept in the entity's PersistentData compound and read back by outOfRange. On an
 * entity hit it spawns visuals, skips targets that RingMode spares for the owner, replaces base
 * knockback with a horizontal push and applies status effects that depend on whether a
 * NightbladeBossEntity fired it.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3856;
import net.minecraft.class_3966;
import net.minecraft.class_5134;
import net.minecraft.class_5819;
import net.valronia.theabyss.compat.NbtCompat;
import net.valronia.theabyss.events.RingOfBlackStrikeParticleEvents;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModSounds;
import net.valronia.theabyss.platform.PersistentData;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.util.RingMode;

public class RingOfBlackStrikeAttackProjectileEntity extends class_1665 implements class_3856 {
	public static final class_1799 PROJECTILE_ITEM = class_1799.field_8037;
	private static final String RANGE_KEY = "theabyss_bolt_range";
	private static final String START_X_KEY = "theabyss_bolt_x";
	private static final String START_Y_KEY = "theabyss_bolt_y";
	private static final String START_Z_KEY = "theabyss_bolt_z";
	/**
	 * Squared-speed threshold: 0.0025 corresponds to a speed of 0.05 per tick.
	 */
	private static final double MIN_SPEED_SQR = 0.0025;
	private static final float HIT_VOLUME = 2.5f;

	/**
	 * Any positive value makes method_59957 use the custom push instead of the base knockback.
	 */
	private int knockback;

	public RingOfBlackStrikeAttackProjectileEntity(class_1299<? extends RingOfBlackStrikeAttackProjectileEntity> type, class_1937 world) {
		super(type, world);
	}

	public RingOfBlackStrikeAttackProjectileEntity(class_1299<? extends RingOfBlackStrikeAttackProjectileEntity> type, double x, double y, double z, class_1937 world) {
		super(type, world);
		this.method_5814(x, y, z);
	}

	public RingOfBlackStrikeAttackProjectileEntity(class_1299<? extends RingOfBlackStrikeAttackProjectileEntity> type, class_1309 entity, class_1937 world) {
		// Spawns 0.1 below the shooter's eye height. The owner is set so that canHit and the boss
		// check in method_7454 can see who fired it.
		this(type, entity.method_23317(), entity.method_23320() - 0.10000000149011612, entity.method_23321(), world);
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

	@Override
	protected boolean method_34713(class_1657 player) {
		return false;
	}

	public void limitRange(double range) {
		// Takes the current position as the start point, so it must be called after the bolt has
		// been positioned.
		class_2487 data = PersistentData.get(this);
		data.method_10549(RANGE_KEY, range);
		data.method_10549(START_X_KEY, this.method_23317());
		data.method_10549(START_Y_KEY, this.method_23318());
		data.method_10549(START_Z_KEY, this.method_23321());
	}

	// True once a range-limited bolt has travelled past its range or slowed almost to a stop.
	private boolean outOfRange() {
		class_2487 data = PersistentData.get(this);
		double range = NbtCompat.getDoubleOr(data, RANGE_KEY, 0.0);
		// A range that was never set, or is zero or negative, means the bolt never expires by
		// distance or by speed.
		if (range <= 0.0) {
			return false;
		}
		double dx = this.method_23317() - NbtCompat.getDoubleOr(data, START_X_KEY, this.method_23317());
		double dy = this.method_23318() - NbtCompat.getDoubleOr(data, START_Y_KEY, this.method_23318());
		double dz = this.method_23321() - NbtCompat.getDoubleOr(data, START_Z_KEY, this.method_23321());
		// Squared values avoid a square root. For example, range 10 from (0,0,0) expires at
		// (6,0,8), since 36+64 = 100 >= 100.
		return (dx * dx + dy * dy + dz * dz) >= range * range || this.method_18798().method_1027() < MIN_SPEED_SQR;
	}

	public void setKnockback(int knockback) {
		this.knockback = knockback;
	}

	@Override
	protected void method_59957(class_1309 target, class_1282 damageSource) {
		if (this.knockback > 0) {
			// The factor is clamped at zero: knockback resistance 0.25 gives 0.75, and 1.0 or more
			// gives 0, so there is no push.
			double resistance = Math.max(0.0, 1.0 - target.method_45325(class_5134.field_23718));
			// The push has the bolt's horizontal heading and length knockback*0.6*factor;
			// knockback 2 at factor 0.75 gives 0.9. Purely vertical velocity normalises to zero
			// and fails the next check.
			class_243 push = this.method_18798().method_18805(1.0, 0.0, 1.0).method_1029().method_1021(this.knockback * 0.6 * resistance);
			if (push.method_1027() > 0.0) {
				target.method_5762(push.field_1352, 0.1, push.field_1350);
			}
		} else {
			super.method_59957(target, damageSource);
		}
	}

	@Override
	protected void method_7450(class_1309 entity) {
		super.method_7450(entity);
		// Takes one off the victim's stuck-arrow count, offsetting the increment the base arrow
		// hit handling adds.
		entity.method_6097(entity.method_6022() - 1);
	}

	@Override
	protected boolean method_26958(class_1297 target) {
		// Targets that RingMode.spares reports for the owner are excluded on top of the base
		// filter.
		return super.method_26958(target) && !RingMode.spares(this.method_24921(), target);
	}

	@Override
	protected void method_7454(class_3966 entityHitResult) {
		super.method_7454(entityHitResult);
		if (this.method_37908() instanceof class_3218 level) {
			RingVisuals.blackStrikeHit(level, entityHitResult.method_17782().method_5829().method_1005());
			// The hit sound plays only for range-limited bolts; unlimited ones get the visual
			// alone.
			if (NbtCompat.getDoubleOr(PersistentData.get(this), RANGE_KEY, 0.0) > 0.0)
				RingVisuals.sound(level, entityHitResult.method_17782().method_5829().method_1005(), TheabyssModSounds.SPELL_OF_BLACKSTRIKE_HIT.get(), HIT_VOLUME, RingVisuals.castPitch(this.method_59922()));
		}
		// A boss-fired bolt applies a single 200-tick effect and returns early, skipping the
		// three-effect set below. Like that set, the effect is applied only on the server.
		if (this.method_24921() instanceof NightbladeBossEntity) {
			if (entityHitResult.method_17782() instanceof class_1309 victim && !victim.method_37908().method_8608()) {
				victim.method_6092(new class_1293(class_1294.field_5911, 200, 1));
			}
			return;
		}
		if (entityHitResult.method_17782() instanceof class_1309 victim && !victim.method_37908().method_8608()) {
			victim.method_6092(new class_1293(class_1294.field_5909, 200, 3));
			victim.method_6092(new class_1293(class_1294.field_5916, 200, 1));
			victim.method_6092(new class_1293(class_1294.field_5911, 200, 1));
		}
	}

	@Override
	public void method_5773() {
		super.method_5773();
		RingOfBlackStrikeParticleEvents.execute(this.method_37908(), this);
		// A landed bolt is removed at once instead of staying stuck. The range check runs only on
		// the server and only while the bolt is still flying.
		if (this.field_7588) {
			if (this.method_37908() instanceof class_3218 level) {
				RingVisuals.blackStrikeHit(level, this.method_19538());
			}
			this.method_31472();
		} else if (this.method_37908() instanceof class_3218 level && this.outOfRange()) {
			RingVisuals.blackStrikeFade(level, this.method_19538());
			this.method_31472();
		}
	}

	public static RingOfBlackStrikeAttackProjectileEntity shoot(class_1937 world, class_1309 entity, class_5819 source) {
		// Default shot: power 1.5 becomes speed 3.0 with no spread, damage 2.0 and knockback 2,
		// with no range limit unless limitRange is called afterwards.
		return shoot(world, entity, source, 1.5f, 2.0, 2);
	}

	public static RingOfBlackStrikeAttackProjectileEntity shoot(class_1937 world, class_1309 entity, class_5819 random, float power, double damage, int knockback) {
		RingOfBlackStrikeAttackProjectileEntity entityarrow = new RingOfBlackStrikeAttackProjectileEntity(TheabyssModEntities.RING_OF_BLACK_STRIKE_ATTACK_PROJECTILE.get(), entity, world);
		entityarrow.method_7485(entity.method_5828(1.0f).field_1352, entity.method_5828(1.0f).field_1351, entity.method_5828(1.0f).field_1350, power * 2.0f, 0.0f);
		entityarrow.method_5803(true);
		entityarrow.method_7439(true);
		entityarrow.method_7438(damage);
		entityarrow.setKnockback(knockback);
		world.method_8649(entityarrow);
		return entityarrow;
	}

	public static RingOfBlackStrikeAttackProjectileEntity shoot(class_1309 entity, class_1309 target) {
		RingOfBlackStrikeAttackProjectileEntity entityarrow = new RingOfBlackStrikeAttackProjectileEntity(TheabyssModEntities.RING_OF_BLACK_STRIKE_ATTACK_PROJECTILE.get(), entity, entity.method_37908());
		double dx = target.method_23317() - entity.method_23317();
		// This dy is an absolute height 1.1 below the target's standing eye level; the bolt's own
		// y is subtracted in the next call.
		double dy = target.method_23318() + target.method_5751() - 1.1;
		double dz = target.method_23321() - entity.method_23321();
		// The aim is raised 0.2 per block of horizontal distance, so a target 10 blocks away adds
		// 2.0. Spread 12 makes this shot far less precise than the zero-spread shot above.
		entityarrow.method_7485(dx, dy - entityarrow.method_23318() + Math.hypot(dx, dz) * 0.2F, dz, 3.0F, 12.0F);
		entityarrow.method_5803(true);
		entityarrow.method_7438(2.0);
		entityarrow.setKnockback(2);
		entityarrow.method_7439(true);
		entity.method_37908().method_8649(entityarrow);
		return entityarrow;
	}
}
