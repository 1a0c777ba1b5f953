/*
 * GeckoLib model for the hummingbird that only names its model, animation and texture; all motion
 * comes from the animation file.
 */
package net.valronia.theabyss.entity.model;

import net.minecraft.class_2960;
import net.valronia.theabyss.entity.HummingbirdEntity;

import software.bernie.geckolib.model.GeoModel;

public class HummingbirdModel extends GeoModel<HummingbirdEntity> {
	private static final class_2960 MODEL = class_2960.method_60655("theabyss", "geo/hummingbird.geo.json");
	private static final class_2960 ANIMATIONS = class_2960.method_60655("theabyss", "animations/hummingbird.animation.json");
	private static final class_2960 TEXTURE = class_2960.method_60655("theabyss", "textures/entity/hummingbird.png");

	@Override
	public class_2960 getModelResource(HummingbirdEntity animatable) {
		return MODEL;
	}

	@Override
	public class_2960 getTextureResource(HummingbirdEntity animatable) {
		return TEXTURE;
	}

	@Override
	public class_2960 getAnimationResource(HummingbirdEntity animatable) {
		return ANIMATIONS;
	}
}
