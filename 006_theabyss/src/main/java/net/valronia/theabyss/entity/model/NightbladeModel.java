/*
 * GeckoLib model for the nightblade boss that returns fixed model, animation and texture locations
 * and, each frame, turns the head bone toward the entity's look direction at full strength, on top
 * of its animated rotation.
 */
package net.valronia.theabyss.entity.model;

import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.valronia.theabyss.entity.NightbladeBossEntity;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class NightbladeModel extends GeoModel<NightbladeBossEntity> {
	private static final class_2960 MODEL = class_2960.method_60655("theabyss", "geo/nightblade.geo.json");
	private static final class_2960 ANIMATIONS = class_2960.method_60655("theabyss", "animations/nightblade.animation.json");
	/**
	 * RiftNightbladeModel points at this same texture and geo file, so editing either asset
	 * changes both entities.
	 */
	private static final class_2960 TEXTURE = class_2960.method_60655("theabyss", "textures/entity/nightblade_boss.png");

	@Override
	public class_2960 getModelResource(NightbladeBossEntity animatable) {
		return MODEL;
	}

	@Override
	public class_2960 getTextureResource(NightbladeBossEntity animatable) {
		return TEXTURE;
	}

	@Override
	public class_2960 getAnimationResource(NightbladeBossEntity animatable) {
		return ANIMATIONS;
	}

	@Override
	public void setCustomAnimations(NightbladeBossEntity animatable, long instanceId, AnimationState<NightbladeBossEntity> animationState) {
		EntityModelData data = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
		float pitch = -data.headPitch();
		float yaw = class_3532.method_15393(-data.netHeadYaw());
		// If the geo file has no bone named head, the look-follow is skipped without error.
		GeoBone head = getAnimationProcessor().getBone("head");
		if (head != null) {
			// Full look angle in radians: headPitch 15 adds 15*0.01745 ≈ 0.262 rad to the X
			// rotation.
			head.setRotX(head.getRotX() - pitch * 0.017453292F);
			head.setRotY(head.getRotY() - yaw * 0.017453292F);
			head.resetStateChanges();
		}
	}
}
