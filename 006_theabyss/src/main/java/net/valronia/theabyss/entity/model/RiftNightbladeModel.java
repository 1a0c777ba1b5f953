/*
 * GeckoLib model for the rift nightblade. It shares the nightblade's geo file and texture and
 * differs from NightbladeModel only in its animation file, with the same full-strength head turn
 * toward the look direction each frame.
 */
package net.valronia.theabyss.entity.model;

import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.valronia.theabyss.entity.RiftNightbladeEntity;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class RiftNightbladeModel extends GeoModel<RiftNightbladeEntity> {
	/**
	 * Same geo file as NightbladeModel, so the animation file must name bones that exist in that
	 * shared geometry.
	 */
	private static final class_2960 MODEL = class_2960.method_60655("theabyss", "geo/nightblade.geo.json");
	private static final class_2960 ANIMATIONS = class_2960.method_60655("theabyss", "animations/rift_nightblade.animation.json");
	private static final class_2960 TEXTURE = class_2960.method_60655("theabyss", "textures/entity/nightblade_boss.png");

	@Override
	public class_2960 getModelResource(RiftNightbladeEntity animatable) {
		return MODEL;
	}

	@Override
	public class_2960 getTextureResource(RiftNightbladeEntity animatable) {
		return TEXTURE;
	}

	@Override
	public class_2960 getAnimationResource(RiftNightbladeEntity animatable) {
		return ANIMATIONS;
	}

	@Override
	public void setCustomAnimations(RiftNightbladeEntity animatable, long instanceId, AnimationState<RiftNightbladeEntity> animationState) {
		EntityModelData data = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
		float pitch = -data.headPitch();
		float yaw = class_3532.method_15393(-data.netHeadYaw());
		// If the geo file has no bone named head, the look-follow is skipped without error.
		GeoBone head = getAnimationProcessor().getBone("head");
		if (head != null) {
			// Full look angle in radians, no damping: a net yaw of 40 wraps to -40, so Y rotation
			// gains 40*0.01745 ≈ 0.698 rad.
			head.setRotX(head.getRotX() - pitch * 0.017453292F);
			head.setRotY(head.getRotY() - yaw * 0.017453292F);
			head.resetStateChanges();
		}
	}
}
