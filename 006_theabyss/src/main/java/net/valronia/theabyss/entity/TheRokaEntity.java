/*
 * A mini-boss monster whose fighting is handled by a RokaAttackGoal it creates in method_5959 and
 * keeps. Its dev hooks and enrage state all pass through to that goal. Animation uses two GeckoLib
 * controllers: a base one that picks idle, walk or run each frame, and an action one that plays
 * only the triggered names in ACTIONS and LOOPS. On spawn it calls SetMiniBossEvents. It ignores
 * many damage kinds and always drops a Roka Horn.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1266;
import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1295;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1686;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_7923;
import net.minecraft.class_8111;
import net.minecraft.class_9169;
import net.valronia.theabyss.events.SetMiniBossEvents;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

import org.jspecify.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/** The Roka: GeckoLib-animated mini-boss driven by {@link RokaAttackGoal}; drops the Roka Horn. */
public class TheRokaEntity extends class_1588 implements GeoEntity {
	/**
	 * Each animation id is this prefix plus a name, for example "animation.the_roka.idle" or
	 * "animation.the_roka.smash".
	 */
	private static final String ANIM = "animation.the_roka.";
	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop(ANIM + "idle");
	private static final RawAnimation WALK = RawAnimation.begin().thenLoop(ANIM + "walk");
	private static final RawAnimation RUN = RawAnimation.begin().thenLoop(ANIM + "run");
	// Triggerable one-shot actions on the action controller.
	static final String[] ACTIONS = {"combo", "smash", "roar", "charge_windup", "charge_gore", "charge_stop", "leap_crouch", "leap_land", "stagger"};
	/**
	 * Registered with thenLoop, so these repeat until the controller is triggered again or
	 * stopped. ACTIONS are played once. Both are package-private so other classes in this package
	 * can use the same names.
	 */
	static final String[] LOOPS = {"charge_run", "leap_air"};
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Stays null until method_5959 runs. Every method that uses it checks for null first.
	 */
	private RokaAttackGoal attackGoal;
	/**
	 * Package-visible movement value, used here as the field_23719 attribute.
	 */
	static final double SPEED = 0.2625D;

	public TheRokaEntity(class_1299<TheRokaEntity> type, class_1937 world) {
		super(type, world);
		this.field_6194 = 50;
	}

	/**
	 * Rounds to the nearest whole number, with a floor of 1. For example 0.3 gives 1, 2.5 gives 3
	 * and 7.4 gives 7.
	 */
	static float halfHearts(float hp) {
		return Math.max(1, Math.round(hp));
	}

	// Dev helpers that hold or force the attack goal.
	public void devHold(boolean hold) {
		// Does nothing before goals are registered. Holding also calls devStop so the current
		// attack ends, while releasing only clears the flag.
		if (this.attackGoal != null) {
			this.attackGoal.devHold = hold;
			if (hold)
				this.attackGoal.devStop();
		}
	}

	public void devAttack(String name, class_1309 target) {
		// The name and target go to the goal unchanged. The call is ignored while the goal is
		// missing.
		if (this.attackGoal != null)
			this.attackGoal.devForce(name, target);
	}

	public boolean isEnraged() {
		// Reports false until the goal exists.
		return this.attackGoal != null && this.attackGoal.enraged();
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// Base lane: locomotion + idle.
		controllers.add(new AnimationController<>(this, "base", 5, this::baseAnimation));
		// Action lane: only plays triggered animations, otherwise the base layer shows through.
		AnimationController<TheRokaEntity> action = new AnimationController<>(this, "action", 2, test -> PlayState.STOP);
		// The trigger key is the bare action name, while the animation id adds the ANIM prefix. So
		// triggering "smash" plays "animation.the_roka.smash" once.
		for (String name : ACTIONS)
			action.triggerableAnim(name, RawAnimation.begin().thenPlay(ANIM + name));
		for (String name : LOOPS) // looping triggers
			action.triggerableAnim(name, RawAnimation.begin().thenLoop(ANIM + name));
		// The action controller returns STOP unless a trigger is running, which lets the base
		// controller's animation show.
		controllers.add(action);
	}

	private PlayState baseAnimation(AnimationState<TheRokaEntity> test) {
		if (test.isMoving()) {
			// Worked values: speed 0.5 walks at 0.8x, 0.3 gives 0.48 which clamps up to 0.6,
			// exactly 0.75 still walks at 1.2x, and 0.8 runs at 1.0x.
			float speed = this.field_42108.method_48566();
			// Run above 0.75 limb speed; otherwise walk, played at 60-140% speed scaled by limb speed.
			if (speed > 0.75F) {
				test.getController().setAnimationSpeed(1D);
				return test.setAndContinue(RUN);
			}
			test.getController().setAnimationSpeed(class_3532.method_15363(speed * 1.6F, 0.6F, 1.4F));
			return test.setAndContinue(WALK);
		}
		// Resets the rate so idle doesn't keep a scaled rate left from walking.
		test.getController().setAnimationSpeed(1D);
		return test.setAndContinue(IDLE);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.geoCache;
	}

	@Override
	public boolean method_5974(double distanceToClosestPlayer) {
		// True only when the distance is above 16384 and there is no current target. A Roka with a
		// target returns false at any distance.
		return distanceToClosestPlayer > 16384.0D && this.method_5968() == null;
	}

	@Override
	public int method_22861() {
		// A fixed value that does not depend on state.
		return 0xB04CFF;
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// Kept in a field so devHold, devAttack and isEnraged can reach it. At priority 1 it comes
		// before wandering at 3 and looking at 4. In the target selector, class_1399 at 2 comes
		// before player targeting at 5.
		this.attackGoal = new RokaAttackGoal(this);
		this.field_6201.method_6277(1, this.attackGoal);
		this.field_6185.method_6277(2, new class_1399(this));
		this.field_6201.method_6277(3, new class_1379(this, 0.8D));
		this.field_6201.method_6277(4, new class_1376(this));
		this.field_6185.method_6277(5, new class_1400(this, class_1657.class, false, false));
	}

	@Override
	protected void method_6099(class_3218 level, class_1282 source, boolean recentlyHitIn) {
		super.method_6099(level, source, recentlyHitIn);
		// Runs after super's drops. It adds one horn stack whatever the source or recentlyHitIn.
		this.method_5775(new class_1799(TheabyssModItems.ROKA_HORN.get()));
	}

	@Override
	public class_3414 method_5994() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.zoglin.ambient"));
	}

	@Override
	public void method_5712(class_2338 pos, class_2680 blockIn) {
		// Plays at 0.15 volume and pitch 1, whatever block is stepped on.
		this.method_5783(class_7923.field_41172.method_10223(class_2960.method_60654("entity.zoglin.step")), 0.15F, 1);
	}

	@Override
	public class_3414 method_6011(class_1282 ds) {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.zoglin.hurt"));
	}

	@Override
	public class_3414 method_6002() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.zoglin.death"));
	}

	@Override
	public boolean method_5643(class_1282 damagesource, float amount) {
		// Works like the seeker's filter. It needs a class_3218 level, and it also blocks any
		// class_1665 direct source and one more damage-type key.
		if (this.method_37908() instanceof class_3218 level) {
			if (damagesource.method_49708(class_8111.field_42335) || damagesource.method_49708(class_8111.field_51566) || damagesource.method_5526() instanceof class_1665
					|| damagesource.method_5526() instanceof class_1686 || damagesource.method_5526() instanceof class_1295 || damagesource.method_49708(class_8111.field_42345)
					|| damagesource.method_49708(class_8111.field_42344) || damagesource.method_49708(class_8111.field_42342))
				return false;
		} else {
			return false;
		}
		return super.method_5643(damagesource, amount);
	}

	@Override
	public @Nullable class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, @Nullable class_1315 livingdata) {
		class_1315 groupdata = super.method_5943(world, difficulty, reason, livingdata);
		// Passes only the world and spawn coordinates, not this entity.
		SetMiniBossEvents.execute(world, this.method_23317(), this.method_23318(), this.method_23321());
		return groupdata;
	}

	@Override
	public boolean method_5822(boolean ignorePassenger) {
		// Always false, whatever ignorePassenger is.
		return false;
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// The predicate matches SpawnFixes.monster, but it is registered here for THE_ROKA only,
		// as a REPLACE.
		event.register(TheabyssModEntities.THE_ROKA.get(), class_9169.field_48745, class_2902.class_2903.field_13203,
				(entityType, world, reason, pos, random) -> (world.method_8407() != class_1267.field_5801 && class_1588.method_20679(world, pos, random) && class_1308.method_20636(entityType, world, reason, pos, random)),
				RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	public static class_5132.class_5133 createAttributes() {
		class_5132.class_5133 builder = class_1308.method_26828();
		// Sets 0.2625 speed from SPEED, 300 for field_23716, 4 for field_23724, 16 for
		// field_23721, 24 for field_23717, 4 for field_23718 and 1 for field_23722. Everything
		// else keeps the class_1308 defaults.
		builder = builder.method_26868(class_5134.field_23719, SPEED);
		builder = builder.method_26868(class_5134.field_23716, 300);
		builder = builder.method_26868(class_5134.field_23724, 4);
		builder = builder.method_26868(class_5134.field_23721, 16);
		builder = builder.method_26868(class_5134.field_23717, 24);
		builder = builder.method_26868(class_5134.field_23718, 4);
		builder = builder.method_26868(class_5134.field_23722, 1);
		return builder;
	}
}
