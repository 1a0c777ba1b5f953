/*
 * Defines a GeckoLib-animated ground mob with a synced CAMOUFLAGED flag that LurkerAttackGoal
 * drives through setCamouflaged and reveal. Each tick, clients turn the flag into a smooth 0..1
 * blend for the renderer. While the flag is set, the base controller switches to the stalk loop
 * and the ambient sound is muted. Action animations never play on their own; they run only when
 * triggered by a name from ACTIONS. A successful hit while camouflaged calls the goal's reveal, so
 * the goal created in method_5959 is shared between the AI and damage handling.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1376;
import net.minecraft.class_1379;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2902;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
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

// The jungle's camouflaging stalker (60 HP, 12 damage). GeckoLib-animated:
// idle/walk/run/stalk loops plus the triggerable bite/spit/pounce actions.
public class JungleLurkerEntity extends class_1588 implements GeoEntity {
	/**
	 * Prefix shared by every animation id; loops and actions append their own names.
	 */
	private static final String ANIM = "animation.lurker.";
	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop(ANIM + "idle");
	private static final RawAnimation WALK = RawAnimation.begin().thenLoop(ANIM + "walk");
	private static final RawAnimation RUN = RawAnimation.begin().thenLoop(ANIM + "run");
	private static final RawAnimation STALK = RawAnimation.begin().thenLoop(ANIM + "stalk");
	/**
	 * Each name is both the trigger key and the animation suffix, so "bite" plays
	 * animation.lurker.bite; a new action must be added here to become triggerable.
	 */
	static final String[] ACTIONS = {"bite", "spit", "pounce"};

	private static final class_2940<Boolean> CAMOUFLAGED =
			class_2945.method_12791(JungleLurkerEntity.class, class_2943.field_13323);
	/**
	 * 1/14 per tick, so the blend rises from 0 to 1 in 14 client ticks; fading uses twice this
	 * step, so it falls from 1 to 0 in 7 ticks.
	 */
	private static final float CAMO_STEP = 0.071428575f; // full blend in 14 ticks

	private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Created in method_5959 and null until then, hence the null check in method_5643.
	 */
	private LurkerAttackGoal attackGoal;
	/**
	 * Client-only blend values: camo holds this tick's value and camoO last tick's, both kept in
	 * 0..1.
	 */
	private float camo, camoO;

	public JungleLurkerEntity(class_1299<JungleLurkerEntity> type, class_1937 world) {
		super(type, world);
		this.field_6194 = 15;
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		super.method_5693(builder);
		builder.method_56912(CAMOUFLAGED, false);
	}

	public boolean isCamouflaged() {
		return this.field_6011.method_12789(CAMOUFLAGED);
	}

	/**
	 * Package-private writer for the goal; the change syncs to clients, which then fade camo
	 * toward it.
	 */
	void setCamouflaged(boolean on) {
		this.field_6011.method_12778(CAMOUFLAGED, on);
	}

	/** Camouflage blend 0..1 for the renderer; fades in over 14 ticks, out twice as fast. */
	public float camouflage(float partialTick) {
		// Interpolates linearly from last tick's value to this tick's by partialTick; for example,
		// camoO 0.5, camo 0.571 and partialTick 0.5 give about 0.536.
		return class_3532.method_16439(partialTick, camoO, camo);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// Runs only on the client; the server never updates camo, so camouflage() is meaningful
		// only there.
		if (method_37908().method_8608()) {
			camoO = camo;
			// Example while fading out: 0.5 becomes about 0.357; min and max keep the value within
			// 0..1.
			camo = isCamouflaged() ? Math.min(1f, camo + CAMO_STEP) : Math.max(0f, camo - CAMO_STEP * 2);
		}
	}

	// Disabled while camouflaged.
	@Override
	public boolean method_5733() {
		// Short-circuits, so the superclass is not consulted while camouflaged.
		return !isCamouflaged() && super.method_5733();
	}

	@Override
	protected void method_5959() {
		super.method_5959();
		// Kept in a field so method_5643 reaches the same goal instance the AI is running.
		this.attackGoal = new LurkerAttackGoal(this);
		this.field_6201.method_6277(1, this.attackGoal);
		this.field_6185.method_6277(2, new class_1399(this));
		this.field_6201.method_6277(3, new class_1379(this, 0.8));
		this.field_6201.method_6277(4, new class_1376(this));
		this.field_6185.method_6277(5, new class_1400(this, class_1657.class, false, false));
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// Base controller with a 5-tick transition; it picks the looping animation each frame
		// through baseAnimation.
		controllers.add(new AnimationController<>(this, "base", 5, this::baseAnimation));
		AnimationController<JungleLurkerEntity> action = new AnimationController<>(this, "action", 2,
				state -> PlayState.STOP);
		for (String name : ACTIONS)
			action.triggerableAnim(name, RawAnimation.begin().thenPlay(ANIM + name));
		controllers.add(action);
	}

	private PlayState baseAnimation(AnimationState<JungleLurkerEntity> state) {
		if (isCamouflaged()) {
			// Slow sway while standing still, normal speed while moving.
			state.getController().setAnimationSpeed(state.isMoving() ? 1.0 : 0.4);
			return state.setAndContinue(STALK);
		}
		if (state.isMoving()) {
			// Walk speed from field_42108 chooses the loop: above 0.55 it runs at normal rate;
			// otherwise it walks at speed*2 clamped to 0.6..1.3, so 0.4 gives 0.8 and 0.2 gives
			// 0.6.
			float speed = this.field_42108.method_48566();
			if (speed > 0.55f) {
				state.getController().setAnimationSpeed(1.0);
				return state.setAndContinue(RUN);
			}
			state.getController().setAnimationSpeed(class_3532.method_15363(speed * 2.0f, 0.6f, 1.3f));
			return state.setAndContinue(WALK);
		}
		// The speed is reset to 1 for idle, so a walk or stalk rate does not carry over.
		state.getController().setAnimationSpeed(1.0);
		return state.setAndContinue(IDLE);
	}

	@Override
	public software.bernie.geckolib.animatable.instance.AnimatableInstanceCache getAnimatableInstanceCache() {
		return geoCache;
	}

	// Drops a lurker sobber on death.
	@Override
	protected void method_6099(class_3218 level, class_1282 damagesource, boolean pHasPlayerKill) {
		super.method_6099(level, damagesource, pHasPlayerKill);
		// One LURKER_SOBBER per death, added after the superclass drops.
		this.method_5775(new class_1799(TheabyssModItems.LURKER_SOBBER.get()));
	}

	// Mute while camouflaged.
	@Override
	public @Nullable class_3414 method_5994() {
		// Returning null gives no ambient sound; when visible, the superclass's choice is used.
		return isCamouflaged() ? null : super.method_5994();
	}

	@Override
	public class_3414 method_6011(class_1282 ds) {
		// The generic hurt and death sounds are fetched from the registry by id on each call.
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.hurt"));
	}

	@Override
	public class_3414 method_6002() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.death"));
	}

	// Taking a hit breaks the camouflage.
	@Override
	public boolean method_5643(class_1282 damagesource, float amount) {
		if (method_37908() instanceof class_3218 level) {
			// Four damage types are refused outright; unlike the phantom and zombie, no
			// direct-entity classes are excluded.
			if (!damagesource.method_49708(class_8111.field_42335) && !damagesource.method_49708(class_8111.field_51566)
					&& !damagesource.method_49708(class_8111.field_42345)
					&& !damagesource.method_49708(class_8111.field_42344)) {
				boolean hurt = super.method_5643(damagesource, amount);
				// reveal runs only when the damage actually applied and the flag is on; attackGoal
				// is null if goals have not been registered yet.
				if (hurt && isCamouflaged() && attackGoal != null)
					attackGoal.reveal(level, false);
				return hurt;
			}
			return false;
		}
		return false;
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// Same placement rule as the other infected mobs: a difficulty other than
		// class_1267.field_5801 plus two superclass checks, replacing any earlier registration.
		event.register(TheabyssModEntities.JUNGLE_LURKER.get(), class_9169.field_48745, class_2902.class_2903.field_13203,
				(entityType, world, reason, pos, random) -> (world.method_8407() != class_1267.field_5801 && class_1588.method_20679(world, pos, random)
						&& class_1308.method_20636(entityType, world, reason, pos, random)),
				RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	public static class_5132.class_5133 createAttributes() {
		// Six overrides on the default set; field_23716 at 60 and field_23721 at 12 match the
		// figures in the class comment.
		class_5132.class_5133 builder = class_1308.method_26828();
		builder = builder.method_26868(class_5134.field_23719, 0.22);
		builder = builder.method_26868(class_5134.field_23716, 60);
		builder = builder.method_26868(class_5134.field_23724, 2);
		builder = builder.method_26868(class_5134.field_23721, 12);
		builder = builder.method_26868(class_5134.field_23717, 16);
		builder = builder.method_26868(class_5134.field_23718, 2);
		return builder;
    }
}
