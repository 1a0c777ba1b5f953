/*
 * GeckoLib model for the jungle lurker that returns fixed model, animation and texture locations
 * and, each frame, turns the head toward the look direction at 60% strength, added on top of the
 * animated head rotation.
 */
package net.valronia.theabyss.entity.model;

import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.valronia.theabyss.entity.JungleLurkerEntity;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class LurkerModel extends GeoModel<JungleLurkerEntity> {
	private static final class_2960 MODEL = class_2960.method_60655("theabyss", "geo/lurker.geo.json");
	private static final class_2960 ANIMATIONS = class_2960.method_60655("theabyss", "animations/lurker.animation.json");
	private static final class_2960 TEXTURE = class_2960.method_60655("theabyss", "textures/entity/lurker.png");

	@Override
	public class_2960 getModelResource(JungleLurkerEntity animatable) {
		return MODEL;
	}

	@Override
	public class_2960 getTextureResource(JungleLurkerEntity animatable) {
		return TEXTURE;
	}

	@Override
	public class_2960 getAnimationResource(JungleLurkerEntity animatable) {
		return ANIMATIONS;
	}

	@Override
	public void setCustomAnimations(JungleLurkerEntity animatable, long instanceId, AnimationState<JungleLurkerEntity> animationState) {
		EntityModelData data = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
		float pitch = -data.headPitch();
		// Yaw is negated, then wrapped into -180..180 degrees, so a net yaw of 350 becomes -350
		// and wraps to 10 instead of spinning the head almost a full turn.
		float yaw = class_3532.method_15393(-data.netHeadYaw());
		GeoBone head = getAnimationProcessor().getBone("head");
		if (head != null) {
			// 0.6 times degrees-to-radians: a net yaw of 50 gives yaw -50, so Y rotation gains
			// 50*0.6*0.01745 ≈ 0.524 rad.
			head.setRotX(head.getRotX() - pitch * 0.6F * 0.017453292F);
			head.setRotY(head.getRotY() - yaw * 0.6F * 0.017453292F);
			head.resetStateChanges();
		}
	}
}
