/*
 * GeckoLib model for the abyssaur that returns fixed model, animation and texture locations. Each
 * frame it also adds procedural motion: the head follows the entity's look direction at 60%
 * strength, and the tail and torso bend with the body's turn rate. Every offset is added to the
 * bone's current rotation rather than replacing it, so animated poses still show underneath.
 */
package net.valronia.theabyss.entity.model;

import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.valronia.theabyss.entity.AbyssaurEntity;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class AbyssaurModel extends GeoModel<AbyssaurEntity> {
	private static final class_2960 MODEL = class_2960.method_60655("theabyss", "geo/abyssaur.geo.json");
	private static final class_2960 ANIMATIONS = class_2960.method_60655("theabyss", "animations/abyssaur.animation.json");
	private static final class_2960 TEXTURE = class_2960.method_60655("theabyss", "textures/entity/abyssaur.png");

	@Override
	public class_2960 getModelResource(AbyssaurEntity animatable) {
		return MODEL;
	}

	@Override
	public class_2960 getTextureResource(AbyssaurEntity animatable) {
		return TEXTURE;
	}

	@Override
	public class_2960 getAnimationResource(AbyssaurEntity animatable) {
		return ANIMATIONS;
	}

	@Override
	public void setCustomAnimations(AbyssaurEntity animatable, long instanceId, AnimationState<AbyssaurEntity> animationState) {
		EntityModelData data = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
		float pitch = -data.headPitch();
		float yaw = class_3532.method_15393(-data.netHeadYaw());
		GeoBone head = getAnimationProcessor().getBone("head");
		if (head != null) {
			// 0.017453292 is pi/180, converting degrees to radians, and 0.6 damps the turn;
			// headPitch 30 gives pitch -30, so X rotation gains 30*0.6*0.01745 ≈ 0.314 rad.
			head.setRotX(head.getRotX() - pitch * 0.6F * 0.017453292F);
			head.setRotY(head.getRotY() - yaw * 0.6F * 0.017453292F);
			head.resetStateChanges();
		}

		// Bend the tail and lean the torso with the body's turn rate
		float turn = class_3532.method_15363(animatable.turn(animationState.getPartialTick()), -8.0F, 8.0F);
		// Turn is clamped to -8..8 so a sharp turn bends the tail tip at most 24 degrees; each
		// segment bends more than the last, so turn 5 gives 10, 12.5 and 15 degrees of yaw and a
		// 6-degree torso roll.
		addRot("tail", 0.0F, turn * 2.0F * 0.017453292F, 0.0F);
		addRot("tail_mid", 0.0F, turn * 2.5F * 0.017453292F, 0.0F);
		addRot("tail_end", 0.0F, turn * 3.0F * 0.017453292F, 0.0F);
		addRot("torso", 0.0F, 0.0F, turn * 1.2F * 0.017453292F);
	}

	/**
	 * Adds radians to a bone's existing rotation. A name missing from the geo file is skipped
	 * without error, so renaming a bone in the model silently drops its motion.
	 */
	private void addRot(String name, float x, float y, float z) {
		GeoBone bone = getAnimationProcessor().getBone(name);
		if (bone != null) {
			bone.setRotX(bone.getRotX() + x);
			bone.setRotY(bone.getRotY() + y);
			bone.setRotZ(bone.getRotZ() + z);
			bone.resetStateChanges();
		}
	}
}
