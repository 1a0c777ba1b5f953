/*
 * GeckoLib model for the infected dragonfly that only names its model, animation and texture; all motion
 * comes from the animation file.
 */
package net.valronia.theabyss.entity.model;

import net.minecraft.class_2960;
import net.valronia.theabyss.entity.InfectedDragonflyEntity;

import software.bernie.geckolib.model.GeoModel;

public class InfectedDragonflyModel extends GeoModel<InfectedDragonflyEntity> {
	private static final class_2960 MODEL = class_2960.method_60655("theabyss", "geo/infected_dragonfly.geo.json");
	private static final class_2960 ANIMATIONS = class_2960.method_60655("theabyss", "animations/infected_dragonfly.animation.json");
	private static final class_2960 TEXTURE = class_2960.method_60655("theabyss", "textures/entity/infected_dragonfly.png");

	@Override
	public class_2960 getModelResource(InfectedDragonflyEntity animatable) {
		return MODEL;
	}

	@Override
	public class_2960 getTextureResource(InfectedDragonflyEntity animatable) {
		return TEXTURE;
	}

	@Override
	public class_2960 getAnimationResource(InfectedDragonflyEntity animatable) {
		return ANIMATIONS;
	}
}
