/*
 * GeckoLib model for the lizard that only names its model, animation and texture. It adds no
 * procedural bone motion, so every movement, the head included, comes from the animation file.
 */
package net.valronia.theabyss.entity.model;

import net.minecraft.class_2960;
import net.valronia.theabyss.entity.LizardEntity;

import software.bernie.geckolib.model.GeoModel;

public class LizardModel extends GeoModel<LizardEntity> {
	private static final class_2960 MODEL = class_2960.method_60655("theabyss", "geo/lizard.geo.json");
	private static final class_2960 ANIMATIONS = class_2960.method_60655("theabyss", "animations/lizard.animation.json");
	private static final class_2960 TEXTURE = class_2960.method_60655("theabyss", "textures/entity/lizard.png");

	/**
	 * The same constant locations are returned for every lizard, so the animatable argument is not
	 * consulted.
	 */
	@Override
	public class_2960 getModelResource(LizardEntity animatable) {
		return MODEL;
	}

	@Override
	public class_2960 getTextureResource(LizardEntity animatable) {
		return TEXTURE;
	}

	@Override
	public class_2960 getAnimationResource(LizardEntity animatable) {
		return ANIMATIONS;
	}
}
