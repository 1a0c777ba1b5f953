/*
 * Defines a large ground monster with one extra head hitbox part, GeckoLib animations and a
 * movement controller that limits how fast it can turn. At the start of each method_5773 call it
 * saves the current yaw in tickStartYaw. SlowTurnMoveControl then uses that saved yaw to hold each
 * tick's turn to at most WALK_TURN degrees, and slows the mob when the path bends sharply. After
 * that, method_5773 places the head part in front of the body and, on the client only, updates the
 * smoothed turn value the renderer reads. Attack actions are reached through the stored
 * AbyssaurAttackGoal, which the dev helpers also use.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1335;
import net.minecraft.class_1379;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2604;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.class_8111;
import net.minecraft.class_9169;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.platform.entity.MultipartEntity;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;
import net.valronia.theabyss.platform.services.EntityHooks;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/** Abyssaur — slow-turning ground monster with a separate head hitbox part and
 *  GeckoLib animations. Attacks run through AbyssaurAttackGoal and play as
 *  triggerable anims on the "action" controller, by name from ACTIONS.
 *
 *  <p>Turning is capped inside the move control (against tickStartYaw), so path
 *  corners become wide arcs instead of snaps. */
public class AbyssaurEntity extends class_1588 implements GeoEntity, MultipartEntity {
	/**
	 * Full animation names are this prefix plus a suffix, e.g. ANIM + "bite" gives
	 * "animation.abyssaur.bite".
	 */
	private static final String ANIM = "animation.abyssaur.";

	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop(ANIM + "idle");
	private static final RawAnimation WALK = RawAnimation.begin().thenLoop(ANIM + "walk");
	private static final RawAnimation RUN = RawAnimation.begin().thenLoop(ANIM + "run");
	/**
	 * Each name is used twice in registerControllers: as the trigger key and as the animation
	 * suffix. Renaming an entry changes both.
	 */
	static final String[] ACTIONS = {
			"bite", "lunge", "tail_sweep", "roar", "breath", "stagger"};

	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
	private AbyssaurAttackGoal attackGoal;
	/**
	 * The head is created once in the constructor, returned by abyssParts, and moved to its new
	 * place on every method_5773 call.
	 */
	private final class_1297 head;
	// smoothed body-turn delta for the renderer, updated on the client only
	private float turn, turnO;
	static final float WALK_TURN = 6f; // °/tick hard cap in SlowTurnMoveControl
	/**
	 * This field is written before super.method_5773 runs and read by SlowTurnMoveControl during
	 * that call, so the turn cap is always measured from the yaw at the start of the tick.
	 */
	float tickStartYaw;

	public AbyssaurEntity(class_1299<AbyssaurEntity> type, class_1937 world) {
		super(type, world);
		field_6194 = 20;
		this.head = EntityHooks.get().createPart(this, 1.5f, 1.4f);
		// Replacing the move control here makes all movement go through the yaw cap.
		this.field_6207 = new SlowTurnMoveControl(this);
	}

	@Override public class_1297[] abyssParts() { return new class_1297[] {head}; }

	@Override public void method_31471(class_2604 packet) {
		super.method_31471(packet);
		// Gives the head part the id one above the owner's id from the spawn packet.
		head.method_5838(packet.method_11167() + 1);
	}

	@Override public void method_5773() {
		// This must run before super, because super runs the move control, which reads
		// tickStartYaw.
		tickStartYaw = method_36454();
		super.method_5773();
		// head part sits ahead of the body along its facing
		float yaw = field_6283 * 0.017453292F;
		double fwd = 2.55, up = 1.15;
		class_243 h = method_19538().method_1031(-class_3532.method_15374(yaw) * fwd, up, class_3532.method_15362(yaw) * fwd);
		// The head's current position is copied into its previous-position fields before it moves,
		// so that interpolation runs from where it was last tick instead of jumping.
		head.field_6014 = head.method_23317(); head.field_6036 = head.method_23318(); head.field_5969 = head.method_23321();
		head.method_5814(h.field_1352, h.field_1351, h.field_1350);

		if (method_37908().method_8608()) {
			turnO = turn;
			// Each client tick, turn moves 30% of the way toward the wrapped body-yaw change. For
			// a steady change of 10, turn goes 3, 5.1, 6.57 and so on. turnO keeps the previous
			// value for turn(pt).
			turn += (class_3532.method_15393(field_6283 - field_6220) - turn) * 0.3f; // ~3-tick lag
		}
	}

	public float debugTickStartYaw() { return tickStartYaw; }

	/** Smoothed visual body-facing delta vs the last frame, degrees. */
	public float turn(float pt) { return class_3532.method_16439(pt, turnO, turn); }

	public int method_5986() { return 30; }
	public int method_20240() { return 4; }

	/** Slow-tank heading: still accelerates near-instantly, but the facing can
	 *  only swing WALK_TURN°/tick — path corners read as a wide arc, not a snap. */
	static final class SlowTurnMoveControl extends class_1335 {
		SlowTurnMoveControl(AbyssaurEntity mob) { super(mob); }

		@Override public void method_6240() {
			// The operation is captured before super runs; the cap and the slowdown apply only
			// when it was field_6378 at that point.
			boolean walking = field_6374 == class_1335.class_1336.field_6378;
			float prevYaw = ((AbyssaurEntity) field_6371).tickStartYaw;
			// This is the heading to the target in degrees, using atan2(dz, dx) minus 90. A target
			// straight along +Z gives atan2(1, 0) = 90, so want = 0. Only the error from prevYaw
			// is used.
			double want = Math.toDegrees(Math.atan2(field_6367 - field_6371.method_23321(), field_6370 - field_6371.method_23317())) - 90;
			float err = Math.abs(class_3532.method_15393((float) want - prevYaw));
			super.method_6240(); // turns toward the target; the turn is capped below
			if (!walking) return;
			// super may have turned the body by any amount, so the wrapped change is clamped to
			// ±6. For example, prevYaw 0 with super turning to 30 gives applied 6, and the yaw is
			// set to 6.
			float applied = class_3532.method_15363(class_3532.method_15393(field_6371.method_36454() - prevYaw), -WALK_TURN, WALK_TURN);
			field_6371.method_36456(prevYaw + applied);
			// hard corners are slow — speed eases by how far out of line the body is
			float slow = err > 70 ? 0.25f : err > 35 ? 0.6f : 1f;
			field_6371.method_6125(field_6371.method_6029() * slow);
		}
	}

	/** Rounds hp to whole display units, at least 1. */
	static float halfHearts(float hp) { return Math.max(1, Math.round(hp)); }

	/** Freeze the AI while actions are tried out by hand. */
	public void devHold(boolean hold) {
		// attackGoal stays null until method_5959 runs, so both dev helpers do nothing before
		// then.
		if (attackGoal != null) { attackGoal.devHold = hold; if (hold) attackGoal.devStop(); }
	}

	/** Fire one action on the target. */
	public void devAttack(String action, class_1309 target) {
		if (attackGoal != null) attackGoal.devForce(action, target);
	}

	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// base mover: idle / walk / run
		controllers.add(new AnimationController<>(this, "base", 6, this::baseAnimation));
		// actions — one triggerable anim per name in ACTIONS
		AnimationController<AbyssaurEntity> action = new AnimationController<>(this, "action", 3, s -> PlayState.STOP);
		for (String a : ACTIONS) {
			action.triggerableAnim(a, RawAnimation.begin().thenPlay(ANIM + a));
		}
		controllers.add(action);
	}

	/** RUN above 0.7 walk-animation speed; otherwise WALK with its rate scaled
	 *  off that speed; IDLE when standing still. */
	private PlayState baseAnimation(AnimationState<AbyssaurEntity> s) {
		if (s.isMoving()) {
			float spd = this.field_42108.method_48566();
			if (spd > 0.7f) {
				s.getController().setAnimationSpeed(1.0);
				return s.setAndContinue(RUN);
			}
			// The walk rate is clamped to between 0.6 and 1.4. For example, spd 0.5 gives 0.85,
			// and spd 0.2 gives 0.34, which is raised to 0.6.
			s.getController().setAnimationSpeed(class_3532.method_15363(spd * 1.7f, 0.6f, 1.4f));
			return s.setAndContinue(WALK);
		}
		s.getController().setAnimationSpeed(1.0);
		return s.setAndContinue(IDLE);
	}

	public AnimatableInstanceCache getAnimatableInstanceCache() { return this.geoCache; }

	public boolean method_5974(double distanceToClosestPlayer) {
		// The argument is compared against 128 squared (16384), so it is read as a squared
		// distance. The result is true only when method_5968 returns null.
		return distanceToClosestPlayer > 128.0 * 128.0 && this.method_5968() == null;
	}

	public int method_22861() { return 0xB04CFF; }

	@Override protected void method_5959() {
		super.method_5959();
		this.attackGoal = new AbyssaurAttackGoal(this);
		// The goal is kept in attackGoal so that devHold and devAttack can reach it. Lower numbers
		// mean higher priority in each selector.
		this.field_6201.method_6277(1, this.attackGoal);
		this.field_6185.method_6277(2, new class_1399(this));
		this.field_6201.method_6277(3, new class_1379(this, 0.8, 240));
		this.field_6185.method_6277(5, new class_1400<>(this, class_1657.class, false, false));
	}

	@Override public class_3414 method_5994() {
		// The sound is looked up in the registry by id each time it is asked for. The hurt and
		// death sounds below work the same way.
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:abyssaur_idle"));
	}

	public class_3414 method_6011(class_1282 damagesource) {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:abyssaur_hurt"));
	}

	public class_3414 method_6002() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:abyssaur_death"));
	}

	@Override public boolean method_5643(class_1282 damagesource, float amount) {
		// Off the server world, every damage call returns false. On the server, damage of either
		// of the two class_8111 types is also refused, and everything else goes to super.
		if (!(method_37908() instanceof class_3218))
			return false;
		if (!(damagesource.method_49708(class_8111.field_42335) || damagesource.method_49708(class_8111.field_51566)))
			return super.method_5643(damagesource, amount);
		return false;
	}

	public boolean method_5822(boolean ignorePassenger) { return false; }

	public static void init(RegisterSpawnPlacementsEvent event) {
		// Spawning needs the world's method_8407 value to differ from class_1267.field_5801, and
		// both checks on class_1588 and class_1308 to pass. REPLACE swaps out any placement
		// already registered.
		event.register(TheabyssModEntities.ABYSSAUR.get(), class_9169.field_48745, class_2902.class_2903.field_13203,
				(entityType, world, reason, pos, random) -> world.method_8407() != class_1267.field_5801 && class_1588.method_20679(world, pos, random) && class_1308.method_20636(entityType, world, reason, pos, random),
				RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	public static class_5132.class_5133 createAttributes() {
		// Starts from class_1308.method_26828 and sets six attribute values on the builder it
		// returns.
		return class_1308.method_26828()
				.method_26868(class_5134.field_23719, 0.24)
				.method_26868(class_5134.field_23716, 200.0)
				.method_26868(class_5134.field_23724, 0.3)
				.method_26868(class_5134.field_23721, 15.0)
				.method_26868(class_5134.field_23717, 24.0)
				.method_26868(class_5134.field_23718, 1.0);
	}
}
