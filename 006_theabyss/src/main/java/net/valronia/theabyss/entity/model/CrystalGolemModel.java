/*
 * GeckoLib model for the crystal golem that returns fixed model, animation and texture locations
 * and, each frame, turns the head bone toward the entity's look direction at full strength, added
 * on top of its animated rotation.
 */
package net.valronia.theabyss.entity.model;

import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.valronia.theabyss.entity.CrystalGolemEntity;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class CrystalGolemModel extends GeoModel<CrystalGolemEntity> {
	private static final class_2960 MODEL = class_2960.method_60655("theabyss", "geo/crystal_golem.geo.json");
	private static final class_2960 ANIMATIONS = class_2960.method_60655("theabyss", "animations/crystal_golem.animation.json");
	/**
	 * Public, unlike the model and animation locations, so code outside this class can reach the
	 * golem texture.
	 */
	public static final class_2960 TEXTURE = class_2960.method_60655("theabyss", "textures/entity/crystal_golem.png");

	@Override
	public class_2960 getModelResource(CrystalGolemEntity animatable) {
		return MODEL;
	}

	@Override
	public class_2960 getTextureResource(CrystalGolemEntity animatable) {
		return TEXTURE;
	}

	@Override
	public class_2960 getAnimationResource(CrystalGolemEntity animatable) {
		return ANIMATIONS;
	}

	@Override
	public void setCustomAnimations(CrystalGolemEntity animatable, long instanceId, AnimationState<CrystalGolemEntity> animationState) {
		EntityModelData data = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
		float pitch = -data.headPitch();
		float yaw = class_3532.method_15393(-data.netHeadYaw());
		// This model's head bone is named mob_head, not head; if the geo file has no such bone the
		// look-follow is skipped.
		GeoBone head = getAnimationProcessor().getBone("mob_head");
		if (head != null) {
			// No damping here: headPitch 20 adds 20*0.01745 ≈ 0.349 rad to the X rotation.
			head.setRotX(head.getRotX() - pitch * 0.017453292F);
			head.setRotY(head.getRotY() - yaw * 0.017453292F);
			head.resetStateChanges();
		}
	}
}
