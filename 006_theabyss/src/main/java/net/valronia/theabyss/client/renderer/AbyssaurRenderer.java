/*
 * Draws the Abyssaur with a GeckoLib model; the constructor sets the shadow radius and adds a
 * GlowGeoLayer that uses a separate glow texture.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.valronia.theabyss.entity.AbyssaurEntity;
import net.valronia.theabyss.entity.layer.GlowGeoLayer;
import net.valronia.theabyss.entity.model.AbyssaurModel;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * The Abyssaur renders as a GeckoLib model with a glow layer.
 */
public class AbyssaurRenderer extends GeoEntityRenderer<AbyssaurEntity> {
	private static final class_2960 GLOW = class_2960.method_60654("theabyss:textures/entity/abyssaur_glow.png");

	public AbyssaurRenderer(class_5617.class_5618 context) {
		super(context, new AbyssaurModel());
		// shadow radius
		this.field_4673 = 1.2F;
		// Added once at construction, so every frame reuses this one layer.
		this.addRenderLayer(new GlowGeoLayer<>(this, GLOW));
	}
}
