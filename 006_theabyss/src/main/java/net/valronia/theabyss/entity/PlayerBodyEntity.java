/*
 * Defines a body with movement speed 0 that never despawns by distance and ignores potions, effect
 * clouds and seven damage types. It plays a looping float animation through GeckoLib. On the
 * server it emits particles and counts its age every tick, discarding itself after LIFETIME ticks.
 * The age is saved and restored under BodyAge, so the countdown survives reloads. It registers no
 * spawn placement, so only other code can create it.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1295;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1588;
import net.minecraft.class_1686;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.class_8111;
import net.valronia.theabyss.compat.ValueInput;
import net.valronia.theabyss.compat.ValueOutput;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PlayerBodyEntity extends class_1588 implements GeoEntity {
	/**
	 * Built once and shared by all instances; the controller in registerControllers selects it on
	 * every animation step.
	 */
	private static final RawAnimation FLOAT = RawAnimation.begin().thenLoop("animation.player_body.float");
	/**
	 * Per-instance cache that GeckoLib reads through getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	// Lifetime in ticks before the body disappears
	private static final int LIFETIME = 800;

	/**
	 * Counts server ticks lived so far; it starts at 0 and is restored from BodyAge on load.
	 */
	private int age;

	public PlayerBodyEntity(class_1299<PlayerBodyEntity> type, class_1937 world) {
		super(type, world);
		field_6194 = 0;
		method_5977(true);
		method_5971();
	}

	@Override
	protected boolean method_23734() {
		return false;
	}

	@Override
	public boolean method_5974(double distanceToClosestPlayer) {
		// Returns false for every distance, so LIFETIME is the only limit on how long the body
		// stays.
		return false;
	}

	@Override
	public class_3414 method_6011(class_1282 damagesource) {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.hurt"));
	}

	@Override
	public class_3414 method_6002() {
		return class_7923.field_41172.method_10223(class_2960.method_60654("entity.generic.death"));
	}

	@Override
	public boolean method_5643(class_1282 damagesource, float amount) {
		// Damage is only applied on the server
		if (!(this.method_37908() instanceof class_3218))
			return false;
		// Immune to potions, effect clouds and these damage types
		if (damagesource.method_5526() instanceof class_1686 || damagesource.method_5526() instanceof class_1295 || damagesource.method_49708(class_8111.field_42345) || damagesource.method_49708(class_8111.field_42342) || damagesource.method_49708(class_8111.field_42336) || damagesource.method_49708(class_8111.field_42331) || damagesource.method_49708(class_8111.field_42322) || damagesource.method_49708(class_8111.field_42357) || damagesource.method_49708(class_8111.field_42351))
			return false;
		return super.method_5643(damagesource, amount);
	}

	@Override
	public void method_5670() {
		super.method_5670();
		if (this.method_37908() instanceof class_3218 sl) {
			// Spawns 20 particles per server tick, spread 2 on each axis at speed 0.05, so a full
			// 800-tick life produces 16000.
			sl.method_14199(class_2398.field_11215, this.method_23317(), this.method_23318(), this.method_23321(), 20, 2, 2, 2, 0.05);
			// Age advances only here, on the server side; clients never count it.
			age++;
			// Using >= rather than == still discards a body whose loaded age has already reached
			// or passed LIFETIME.
			if (age >= LIFETIME) {
				this.method_31472();
			}
		}
	}

	@Override
	public void method_5652(class_2487 nbt) {
		ValueOutput output = ValueOutput.of(nbt, this.method_56673());
		super.method_5652(output.tag());
		// Written after the parent has filled the tag, under the key method_5749 reads back.
		output.putInt("BodyAge", age);
	}

	@Override
	public void method_5749(class_2487 nbt) {
		ValueInput input = ValueInput.of(nbt, this.method_56673());
		super.method_5749(input.tag());
		// A tag without BodyAge restarts the count at 0. A saved 500 leaves 300 ticks after
		// reload.
		age = input.getIntOr("BodyAge", 0);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Transition length 0 and a handler that always sets FLOAT, so the loop plays with no
		// other state.
		data.add(new AnimationController<>(this, "float", 0, state -> state.setAndContinue(FLOAT)));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

	/**
	 * Registers nothing, so this type gets no natural spawn rule from here.
	 */
	public static void init(RegisterSpawnPlacementsEvent event) {
	}

	public static class_5132.class_5133 createAttributes() {
		class_5132.class_5133 builder = class_1308.method_26828();
		builder = builder.method_26868(class_5134.field_23719, 0);
		builder = builder.method_26868(class_5134.field_23716, 10);
		builder = builder.method_26868(class_5134.field_23724, 0);
		builder = builder.method_26868(class_5134.field_23721, 0);
		builder = builder.method_26868(class_5134.field_23717, 16);
		return builder;
	}
}
