/*
 * Defines a mob that stands still, never despawns and plays a looping GeckoLib stand animation
 * while turning its head toward the nearest non-spectator player within LOOK_RANGE. Each server
 * tick it empties both hands and aims its head. Glow on the client is decided by
 * RiftNightbladeOutline, and the outline color is fixed. Hits and main-hand interactions from
 * server players go to RiftStory. RiftStory.bossDefeated also decides which players fail the
 * per-player check in method_5680. Damage is refused on the client, and on the server only one
 * damage type key gets through.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1330;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8111;
import net.valronia.theabyss.client.fx.RiftNightbladeOutline;
import net.valronia.theabyss.rift.RiftStory;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class RiftNightbladeEntity extends class_1314 implements GeoEntity {
	private static final RawAnimation STAND = RawAnimation.begin().thenLoop("animation.rift_nightblade.stand");
	private static final double LOOK_RANGE = 64.0;
	private static final int OUTLINE = 0x3FD2FF;
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public RiftNightbladeEntity(class_1299<RiftNightbladeEntity> type, class_1937 world) {
		super(type, world);

		// Zero experience and persistence are set once in the constructor, so neither depends on
		// how the entity was spawned.
		this.field_6194 = 0;
		this.method_5971();
	}

	@Override
	protected class_1330 method_5963() {
		// The body-control tick is emptied so nothing turns the body this way; method_5773 pins
		// body yaw to the facing yaw instead.
		return new class_1330(this) {
			@Override
			public void method_6224() {
			}
		};
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// Both the current and previous body yaw are copied from the facing yaw, so there is no
		// change between them to interpolate.
		this.field_6283 = this.method_36454();
		this.field_6220 = this.method_36454();
	}

	@Override
	protected void method_5958() {
		class_3218 level = (class_3218) this.method_37908();
		super.method_5958();
		// Anything placed in either hand is cleared again on every server tick.
		if (!this.method_6047().method_7960() || !this.method_6079().method_7960()) {
			this.method_5673(class_1304.field_6173, class_1799.field_8037);
			this.method_5673(class_1304.field_6171, class_1799.field_8037);
		}
		// The search radius matches the follow-range attribute set in createAttributes. A null
		// result, when no eligible player is near, leaves the head as it was.
		class_1657 player = level.method_8604(this.method_23317(), this.method_23320(), this.method_23321(), LOOK_RANGE,
			target -> !target.method_7325()
		);
		if (player != null) {
			this.method_5988().method_6226(player, 10.0F, this.method_5978());
		}
	}

	@Override
	public boolean method_5680(class_3222 player) {
		// Players for whom RiftStory reports the boss defeated fail this check before the base
		// check is consulted.
		return !RiftStory.bossDefeated(player) && super.method_5680(player);
	}

	@Override
	public boolean method_5851() {
		// On the client, glow is decided per entity by RiftNightbladeOutline; the server keeps the
		// base flag.
		return this.method_37908().method_8608() ? RiftNightbladeOutline.visible(this) : super.method_5851();
	}

	@Override
	public int method_22861() {
		return OUTLINE;
	}

	@Override
	public int method_5986() {
		return 75;
	}

	@Override
	public boolean method_5643(class_1282 source, float amount) {
		// A server-player attacker always triggers RiftStory.onHit, even when the damage itself is
		// then refused.
		if (this.method_37908() instanceof class_3218 level) {
			if (source.method_5529() instanceof class_3222 player) {
				RiftStory.onHit(player);
			}
			// Only damage of type field_44869 reaches base damage handling; every other source
			// returns false.
			return source.method_49708(class_8111.field_44869) && super.method_5643(source, amount);
		}
		return false;
	}

	@Override
	protected class_1269 method_5992(class_1657 player, class_1268 hand) {
		if (player instanceof class_3222 serverPlayer && hand == class_1268.field_5808) {
			RiftStory.onTalk(serverPlayer);
		}
		// The same result is returned for either hand and for non-server players; only main-hand
		// server interactions reach RiftStory.
		return class_1269.field_5812;
	}

	/**
	 * This override and the four that follow switch off pushing, pushing others, status effects
	 * and despawn checks.
	 */
	@Override
	public boolean method_5810() {
		return false;
	}

	@Override
	public void method_5697(class_1297 entity) {
	}

	@Override
	public boolean method_6049(class_1293 effect) {
		return false;
	}

	@Override
	public boolean method_5974(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public boolean method_5822(boolean ignorePassenger) {
		return false;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController<>(this, "base", 5, test -> test.setAndContinue(STAND)));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	public static class_5132.class_5133 createAttributes() {
		// Zero movement speed keeps it in place, and full knockback resistance stops hits from
		// moving it.
		return class_1308.method_26828()
			.method_26868(class_5134.field_23719, 0.0)
			.method_26868(class_5134.field_23716, 1000.0)
			.method_26868(class_5134.field_23718, 1.0)
			.method_26868(class_5134.field_23717, LOOK_RANGE);
	}
}
