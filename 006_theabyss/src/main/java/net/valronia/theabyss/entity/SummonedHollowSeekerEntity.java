/*
 * A summoned seeker that hunts class_1588 mobs. It uses its own class_1331 move control and
 * class_1407 navigation. It has three attack paths: the AbyssMeleeAttackGoal, an inline charge
 * goal that steers the move control, and a class_1381 ranged goal whose shots go through
 * method_7105. It refuses several damage kinds, keeps method_5875 set to true on every update, and
 * passes control to SummonedSeekerOnEntityTickUpdateEvents on spawn and from method_5716.
 */
package net.valronia.theabyss.entity;

import java.util.EnumSet;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1295;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1315;
import net.minecraft.class_1331;
import net.minecraft.class_1352;
import net.minecraft.class_1381;
import net.minecraft.class_1400;
import net.minecraft.class_1407;
import net.minecraft.class_1408;
import net.minecraft.class_1588;
import net.minecraft.class_1603;
import net.minecraft.class_1686;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3730;
import net.minecraft.class_4538;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_7923;
import net.minecraft.class_8111;
import net.valronia.theabyss.events.SummonedSeekerOnEntityTickUpdateEvents;
import net.valronia.theabyss.platform.common.NeoForgeMod;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

import org.jspecify.annotations.Nullable;

public class SummonedHollowSeekerEntity extends class_1314 implements class_1603 {
	public SummonedHollowSeekerEntity(class_1299<SummonedHollowSeekerEntity> type, class_1937 world) {
		super(type, world);
		field_6194 = 0;
		// Replaces the inherited move control. The charge goal below steers through this field
		// with method_6239, so the two must stay the same object.
		field_6207 = new class_1331(this, 10, true);
	}

	@Override
	protected class_1408 method_5965(class_1937 world) {
		return new class_1407(this, world);
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// Shares priority 1 with the class_1381 goal added further down. Which of the two runs is
		// then decided by the goal selector's flags and start checks.
		this.field_6201.method_6277(1, new AbyssMeleeAttackGoal(this, 4D, false));
		// Targets come from this selector, and the charge and ranged goals read them back through
		// method_5968().
		this.field_6185.method_6277(2, new class_1400(this, class_1588.class, false, false));
		// Claims the field_18405 control flag, so it won't run at the same time as other goals
		// that hold that flag.
		this.field_6201.method_6277(3, new class_1352() {
			{
				this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
			}

			public boolean method_6264() {
				// Starts only when there is a target and method_6241() is false. That way it won't
				// take over a move the control is already carrying out.
				return SummonedHollowSeekerEntity.this.method_5968() != null && !SummonedHollowSeekerEntity.this.method_5962().method_6241();
			}

			public boolean method_6266() {
				// Keeps running while the move is active and the target exists and is alive. Once
				// the move ends it stops, and it may start again when method_6264 passes.
				return SummonedHollowSeekerEntity.this.method_5962().method_6241() && SummonedHollowSeekerEntity.this.method_5968() != null
						&& SummonedHollowSeekerEntity.this.method_5968().method_5805();
			}

			public void method_6269() {
				// On start, heads for the target's method_5836(1) position at speed 1.
				class_243 vec3d = SummonedHollowSeekerEntity.this.method_5968().method_5836(1);
				SummonedHollowSeekerEntity.this.field_6207.method_6239(vec3d.field_1352, vec3d.field_1351, vec3d.field_1350, 1);
			}

			public void method_6268() {
				class_1309 livingentity = SummonedHollowSeekerEntity.this.method_5968();
				// If the bounding boxes overlap it attacks by contact. Otherwise, while
				// method_5858 to the target is below 400, it retargets the move each tick. Past
				// that distance the old destination stays.
				if (SummonedHollowSeekerEntity.this.method_5829().method_994(livingentity.method_5829())) {
					SummonedHollowSeekerEntity.this.method_6121(livingentity);
				} else if (SummonedHollowSeekerEntity.this.method_5858(livingentity) < 400) {
					class_243 vec3 = livingentity.method_5836(1);
					SummonedHollowSeekerEntity.this.field_6207.method_6239(vec3.field_1352, vec3.field_1351, vec3.field_1350, 1);
				}
			}
		});
		// method_6266 returns the start check, so this goal stops as soon as it could no longer
		// start.
		this.field_6201.method_6277(1, new class_1381(this, 1.25, 20, 10) {
			public boolean method_6266() {
				return this.method_6264();
			}
		});
	}

	@Override
	public class_3414 method_5994() {
		// Every sound is found by id in field_41172 and cast. Ambient and death both use
		// seeker_ambient, while hurt uses the blaze hurt sound.
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:seeker_ambient"));
	}

	@Override
	public class_3414 method_6011(class_1282 ds) {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.blaze.hurt"));
	}

	@Override
	public class_3414 method_6002() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:seeker_ambient"));
	}

	@Override
	public boolean method_5747(float fallDistance, float multiplier, class_1282 source) {
		// Returns false for every fall distance, multiplier and source.
		return false;
	}

	@Override
	public boolean method_5643(class_1282 damagesource, float amount) {
		// Damage goes through only on a class_3218 level. Any other level returns false before
		// super is reached.
		if (method_37908() instanceof class_3218 level) {
			// Blocks damage by five damage-type keys, or when the direct source is a class_1686 or
			// class_1295.
			if (damagesource.method_49708(class_8111.field_42335) || damagesource.method_49708(class_8111.field_51566) || damagesource.method_5526() instanceof class_1686
					|| damagesource.method_5526() instanceof class_1295 || damagesource.method_49708(class_8111.field_42345) || damagesource.method_49708(class_8111.field_42342)
					|| damagesource.method_49708(class_8111.field_42357))
				return false;
		} else {
			return false;
		}
		return super.method_5643(damagesource, amount);
	}

	@Override
	public @Nullable class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, @Nullable class_1315 livingdata) {
		class_1315 groupdata = super.method_5943(world, difficulty, reason, livingdata);
		// Runs after super's setup, passing this entity and its current coordinates.
		SummonedSeekerOnEntityTickUpdateEvents.execute(world, this.method_23317(), this.method_23318(), this.method_23321(), this);
		return groupdata;
	}

	@Override
	public void method_5716(class_1297 entity, int amount, class_1282 source) {
		super.method_5716(entity, amount, source);
		// Unlike the spawn hook, this passes the other entity, while still using this entity's
		// level and coordinates.
		SummonedSeekerOnEntityTickUpdateEvents.execute(this.method_37908(), this.method_23317(), this.method_23318(), this.method_23321(), entity);
	}

	@Override
	public void method_7105(class_1309 target, float flval) {
		// flval is ignored. Every ranged shot is one projectile aimed from this entity at the
		// target.
		RingOfBlackStrikeAttackProjectileEntity.shoot(this, target);
	}

	@Override
	public boolean method_5957(class_4538 world) {
		return world.method_8606(this);
	}

	/**
	 * The empty body means super's handling for these arguments never runs.
	 */
	@Override
	protected void method_5623(double d0, boolean flag, class_2680 iblockstate, class_2338 blockpos) {
	}

	@Override
	public void method_5875(boolean b) {
		// The argument is dropped, so super always receives true.
		super.method_5875(true);
	}

	@Override
	public void method_6007() {
		super.method_6007();
		// Runs after super.method_6007, so the flag is true again even if the update cleared it.
		this.method_5875(true);
	}

	/**
	 * Empty, so no placement rule is registered for this type.
	 */
	public static void init(RegisterSpawnPlacementsEvent event) {
	}

	public static class_5132.class_5133 createAttributes() {
		// Starts from the class_1308 defaults. 0.75 goes to field_23719, field_23720 and swim
		// speed, 8 to field_23716 and field_23721, 0 to field_23724 and 350 to field_23717.
		class_5132.class_5133 builder = class_1308.method_26828();
		builder = builder.method_26868(class_5134.field_23719, 0.75);
		builder = builder.method_26868(class_5134.field_23716, 8);
		builder = builder.method_26868(class_5134.field_23724, 0);
		builder = builder.method_26868(class_5134.field_23721, 8);
		builder = builder.method_26868(class_5134.field_23717, 350);
		builder = builder.method_26868(class_5134.field_23720, 0.75);
		builder = builder.method_26868(NeoForgeMod.SWIM_SPEED, 0.75);
		return builder;
	}
}
