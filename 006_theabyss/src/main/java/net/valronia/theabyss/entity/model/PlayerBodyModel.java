/*
 * GeckoLib model for the player body entity that only names its model, animation and texture. It
 * adds no procedural bone motion, so every pose comes from the animation file.
 */
package net.valronia.theabyss.entity.model;

import net.minecraft.class_2960;
import net.valronia.theabyss.entity.PlayerBodyEntity;

import software.bernie.geckolib.model.GeoModel;

public class PlayerBodyModel extends GeoModel<PlayerBodyEntity> {
	private static final class_2960 MODEL = class_2960.method_60655("theabyss", "geo/player_body.geo.json");
	private static final class_2960 ANIMATIONS = class_2960.method_60655("theabyss", "animations/player_body.animation.json");
	private static final class_2960 TEXTURE = class_2960.method_60655("theabyss", "textures/entity/player_body.png");

	/**
	 * The same constant locations are returned for every instance, so the animatable argument is
	 * never consulted.
	 */
	@Override
	public class_2960 getModelResource(PlayerBodyEntity animatable) {
		return MODEL;
	}

	@Override
	public class_2960 getTextureResource(PlayerBodyEntity animatable) {
		return TEXTURE;
	}

	@Override
	public class_2960 getAnimationResource(PlayerBodyEntity animatable) {
		return ANIMATIONS;
	}
}
