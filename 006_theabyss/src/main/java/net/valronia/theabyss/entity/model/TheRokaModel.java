/*
 * GeckoLib model for the roka that returns fixed model, animation and texture locations and, each
 * frame, turns the head bone toward the entity's look direction at full strength, added on top of
 * its animated rotation.
 */
package net.valronia.theabyss.entity.model;

import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.valronia.theabyss.entity.TheRokaEntity;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class TheRokaModel extends GeoModel<TheRokaEntity> {
	private static final class_2960 MODEL = class_2960.method_60655("theabyss", "geo/the_roka.geo.json");
	private static final class_2960 ANIMATIONS = class_2960.method_60655("theabyss", "animations/the_roka.animation.json");
	private static final class_2960 TEXTURE = class_2960.method_60655("theabyss", "textures/entity/the_roka.png");

	@Override
	public class_2960 getModelResource(TheRokaEntity animatable) {
		return MODEL;
	}

	@Override
	public class_2960 getTextureResource(TheRokaEntity animatable) {
		return TEXTURE;
	}

	@Override
	public class_2960 getAnimationResource(TheRokaEntity animatable) {
		return ANIMATIONS;
	}

	@Override
	public void setCustomAnimations(TheRokaEntity animatable, long instanceId, AnimationState<TheRokaEntity> animationState) {
		EntityModelData data = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
		float pitch = -data.headPitch();
		// Negated yaw is wrapped into -180..180 degrees so the head takes the short way round.
		float yaw = class_3532.method_15393(-data.netHeadYaw());
		GeoBone head = getAnimationProcessor().getBone("head");
		if (head != null) {
			// Full look angle converted to radians: headPitch -10 gives pitch 10, so X rotation
			// loses 10*0.01745 ≈ 0.175 rad.
			head.setRotX(head.getRotX() - pitch * 0.017453292F);
			head.setRotY(head.getRotY() - yaw * 0.017453292F);
			head.resetStateChanges();
		}
	}
}
