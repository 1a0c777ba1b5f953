/*
 * A hostile GeckoLib-animated mob whose combat logic lives in a separate attack goal built during
 * goal registration. Several hooks forward to that goal and do nothing until it exists. A synced
 * boolean carries the iron-punch charge state from server to client. Each client tick turns it
 * into a smoothed glow value that places and thickens fist sparkles. Two animation controllers
 * split the work: one loops walk or idle, and the other plays only actions triggered by name.
 * Incoming damage is filtered by source and raised while the golem is dazed.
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
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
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
import net.valronia.theabyss.init.TheabyssModParticleTypes;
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

/**
 * Hostile crystal golem mini boss, animated with GeckoLib.
 */
public class CrystalGolemEntity extends class_1588 implements GeoEntity {
	/** prefix of the animation names */
	private static final String ANIM = "animation.crystal_golem.";
	/**
	 * Both loop indefinitely and are picked each frame by baseAnimation.
	 */
	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop(ANIM + "idle");
	private static final RawAnimation WALK = RawAnimation.begin().thenLoop(ANIM + "walk");
	/**
	 * Each name is appended to ANIM and registered as a one-shot triggerable animation; charge_run
	 * is left out because it is registered separately as a loop.
	 */
	static final String[] ACTIONS = {"punch", "iron_punch", "slam", "stagger", "eruption",
			"throw", "charge_windup", "charge_stop", "charge_stunned"};
	/** iron punch charge state, synced so the client can render the fist glow and particles */
	public static final class_2940<Boolean> IRON_FIST =
			class_2945.method_12791(CrystalGolemEntity.class,
					class_2943.field_13323);

	/**
	 * Built once per instance from this entity and handed back by getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
	/** smoothed fist-charge glow (client tick) - feeds the fist sparkles */
	private float fistGlow, fistGlowO;
	/** created in registerGoals */
	private CrystalGolemAttackGoal attackGoal;

	public CrystalGolemEntity(class_1299<CrystalGolemEntity> pEntityType, class_1937 pLevel) {
		super(pEntityType, pLevel);
		this.field_6194 = 50;
	}

	/**
	 * The argument is compared against 16384, which is 128 squared, so the check passes only past
	 * 128 blocks and only while the golem has no target.
	 */
	public boolean method_5974(double pDistanceToClosestPlayer) {
		return pDistanceToClosestPlayer > 16384 && this.method_5968() == null;
	}

	/** purple team colour */
	public int method_22861() {
		return 11_554_047;
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// attackGoal is assigned only here, so every forwarding method null-checks it; before
		// goals are registered those calls are silently ignored.
		attackGoal = new CrystalGolemAttackGoal(this);
		this.field_6201.method_6277(1, attackGoal);
		this.field_6185.method_6277(2, new class_1399(this));
		this.field_6201.method_6277(3, new class_1379(this, 0.8));
		this.field_6201.method_6277(4, new class_1376(this));
		this.field_6185.method_6277(5, new class_1400<>(this, class_1657.class, false, false));
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		super.method_5693(builder);
		// Starts false so clients render an unlit fist until the server sets it.
		builder.method_56912(IRON_FIST, false);
	}

	public void devHold(boolean hold) { if (attackGoal != null) attackGoal.devHold = hold; }

	public void devAttack(String name, class_1309 target) { if (attackGoal != null) attackGoal.devForce(name, target); }

	/** whether the attack goal currently has the golem dazed */
	public boolean isDazed() { return attackGoal != null && attackGoal.dazed(); }

	/** dazes the golem for 50 ticks */
	void dazeFromReflectedShard() { if (attackGoal != null) attackGoal.daze(50); }

	/** server-driven fist state for the iron punch: glow + particles on the client */
	void setIronFist(boolean glowing) { this.field_6011.method_12778(IRON_FIST, glowing); }

	/** rounds to whole half hearts, at least one */
	static float halfHearts(float hp) { return Math.max(1, Math.round(hp)); }

	/**
	 * Interpolates between the last two tick values, e.g. partialTick 0.5 with 0.14 and 0.21 gives
	 * 0.175.
	 */
	public float fistGlow(float partialTick) { return class_3532.method_16439(partialTick, fistGlowO, fistGlow); }

	@Override
	public void method_5773() {
		super.method_5773();
		// Glow state is kept only on the client; the server just writes IRON_FIST.
		if (this.method_37908().method_8608()) {
			// The old value must be saved before the update so fistGlow(partialTick) can
			// interpolate.
			this.fistGlowO = this.fistGlow;
			boolean charging = this.field_6011.method_12789(IRON_FIST);
			// Rising by 0.07 per tick takes 15 ticks to reach the 1 cap from zero, while falling
			// by 0.25 clears it in 4 ticks.
			this.fistGlow = charging ? Math.min(1f, this.fistGlow + 0.07f)
					: Math.max(0f, this.fistGlow - 0.25f);
			if (charging) fistParticles();
		}
	}

	/** sparkles around the raised fist, denser as the glow builds */
	private void fistParticles() {
		// Body yaw converted from degrees to radians.
		float yaw = this.field_6283 * 0.017453292F;
		class_243 forward = new class_243(-class_3532.method_15374(yaw), 0, class_3532.method_15362(yaw));
		// Forward rotated a quarter turn in the horizontal plane, giving (z, 0, -x).
		class_243 left = new class_243(forward.field_1350, 0, -forward.field_1352);
		float k = this.fistGlow;
		// fist beside the body, pulled back and raised as the glow builds
		class_243 fist = this.method_19538().method_1019(left.method_1021(0.7)).method_1019(forward.method_1021(-1.3 * k)).method_1031(0, 1.35 + 0.4 * k, 0);
		// One sparkle at no glow, two at 0.5 and four at full glow.
		int count = 1 + (int) (k * 3);
		for (int i = 0; i < count; i++) {
			// Each offset falls in [-0.45, 0.45) around the fist point.
			double ox = (this.field_5974.method_43058() - 0.5) * 0.9;
			double oy = (this.field_5974.method_43058() - 0.5) * 0.9;
			double oz = (this.field_5974.method_43058() - 0.5) * 0.9;
			// Roughly one sparkle in three uses the lighter colour.
			int color = (this.field_5974.method_43048(3) == 0) ? 0xFFD2F6 : 0xFF6FE0;
			// The velocity is the negated offset scaled down, so sparkles drift back toward the
			// fist with a slight upward bias.
			this.method_37908().method_8406(TheabyssModParticleTypes.FX_SPARKLE.get().of(color, 0.14f + 0.12f * k, 10, 2),
					fist.field_1352 + ox, fist.field_1351 + oy, fist.field_1350 + oz, -ox * 0.08, 0.02 - oy * 0.06, -oz * 0.08);
		}
	}

	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The base controller blends over 6 ticks when switching between walk and idle.
		controllers.add(new AnimationController<>(this, "base", 6, this::baseAnimation));
		// The predicate always stops, so this controller plays only animations triggered by name.
		AnimationController<CrystalGolemEntity> action = new AnimationController<>(this, "action", 3, t -> PlayState.STOP);
		for (String name : ACTIONS)
			action.triggerableAnim(name, RawAnimation.begin().thenPlay(ANIM + name));
		action.triggerableAnim("charge_run", RawAnimation.begin().thenLoop(ANIM + "charge_run"));
		controllers.add(action);
	}

	private PlayState baseAnimation(AnimationState<CrystalGolemEntity> state) {
		if (state.isMoving()) {
			// leg cadence follows the walk speed
			state.getController().setAnimationSpeed(class_3532.method_15363(this.field_42108.method_48566() * 1.6f, 0.6f, 1.5f));
			return state.setAndContinue(WALK);
		}
		// Reset so the idle loop does not keep the last walk speed.
		state.getController().setAnimationSpeed(1.0);
		return state.setAndContinue(IDLE);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.geoCache;
	}

	@Override
	protected void method_6099(class_3218 level, class_1282 source, boolean recentlyHitIn) {
		super.method_6099(level, source, recentlyHitIn);
		// Runs after the inherited drops, so one crystal hand is added on every call.
		this.method_5775(new class_1799(TheabyssModItems.CRYSTAL_HAND.get()));
	}

	@Override
	public class_3414 method_5994() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:crystal_golem_idle"));
	}

	@Override
	public void method_5712(class_2338 pos, class_2680 blockstate) {
		// Quiet step sound: volume 0.15, pitch 1.
		this.method_5783(class_7923.field_41172.method_10223(class_2960.method_60654("entity.iron_golem.step")), 0.15f, 1);
	}

	@Override
	public class_3414 method_6011(class_1282 ds) {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:crystal_golem_hurt"));
	}

	@Override
	public class_3414 method_6002() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:crystal_golem_die"));
	}

	@Override
	public boolean method_5643(class_1282 damagesource, float amount) {
		// Damage is applied only in a server level; elsewhere the hit is reported as not taken.
		if (this.method_37908() instanceof class_3218) {
			// Sources with any listed key, or whose direct entity is one of the three excluded
			// entity classes, fall through to the rejection below.
			if (!damagesource.method_49708(class_8111.field_42335) && !damagesource.method_49708(class_8111.field_51566)
					&& !(damagesource.method_5526() instanceof class_1665) && !(damagesource.method_5526() instanceof class_1686)
					&& !(damagesource.method_5526() instanceof class_1295) && !damagesource.method_49708(class_8111.field_42345)
					&& !damagesource.method_49708(class_8111.field_42344) && !damagesource.method_49708(class_8111.field_42342)) {
				// dazed golems take 50% more damage
				if (this.attackGoal != null && this.attackGoal.dazed())
					amount = halfHearts(amount * 1.5f);
				// When dazed, the amount has already been scaled and rounded, e.g. 7 becomes 10.5
				// and then 11, and 0.4 becomes 1 because of the minimum.
				return super.method_5643(damagesource, amount);
			}
			// Excluded sources are ignored entirely and cause no damage.
			return false;
		}
		return false;
	}

	@Override
	public @Nullable class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, @Nullable class_1315 livingdata) {
		class_1315 retval = super.method_5943(world, difficulty, reason, livingdata);
		// Runs after the inherited setup, with the golem's current coordinates, and the inherited
		// result is returned unchanged.
		SetMiniBossEvents.execute(world, this.method_23317(), this.method_23318(), this.method_23321());
		return retval;
	}

	public boolean method_5822(boolean ignorePassenger) {
		// Returns false whatever the argument is.
		return false;
	}

	/** spawns like a hostile mob: not in peaceful, only in the dark */
	public static void init(RegisterSpawnPlacementsEvent event) {
		// The three conditions short-circuit in order, so the difficulty check runs first. REPLACE
		// swaps out any placement already registered for this type.
		event.register(TheabyssModEntities.CRYSTAL_GOLEM.get(), class_9169.field_48745, class_2902.class_2903.field_13203,
				(entityType, world, reason, pos, random) -> (world.method_8407() != class_1267.field_5801
						&& class_1588.method_20679(world, pos, random)
						&& class_1308.method_20636(entityType, world, reason, pos, random)),
				RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	public static class_5132.class_5133 createAttributes() {
		// Starts from the base mob attribute set, and each following call sets one attribute's
		// default for this type.
		return class_1308.method_26828()
				.method_26868(class_5134.field_23719, 0.23)
				.method_26868(class_5134.field_23716, 400)
				.method_26868(class_5134.field_23724, 4)
				.method_26868(class_5134.field_23721, 14)
				.method_26868(class_5134.field_23717, 24)
				.method_26868(class_5134.field_23718, 4)
				.method_26868(class_5134.field_23722, 1);
	}
}
