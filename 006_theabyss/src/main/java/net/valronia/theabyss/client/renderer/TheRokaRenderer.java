/*
 * Builds the Roka's renderer around a GeckoLib model. Its settings are applied once in the
 * constructor and hold for every Roka drawn.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.valronia.theabyss.entity.TheRokaEntity;
import net.valronia.theabyss.entity.layer.GlowGeoLayer;
import net.valronia.theabyss.entity.model.TheRokaModel;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for the Roka, drawn at 0.525 scale with a 0.8 shadow
 * and an emissive glow layer.
 */
public class TheRokaRenderer extends GeoEntityRenderer<TheRokaEntity> {

	/** Emissive texture drawn by the glow layer. */
	private static final class_2960 GLOW =
			class_2960.method_60654("theabyss:textures/entity/the_roka_glow.png");

	public TheRokaRenderer(class_5617.class_5618 context) {
		super(context, new TheRokaModel());
		this.withScale(0.525F);
		this.field_4673 = 0.8F;
		// The glow texture is a shared static, and the layer is attached once here instead of on
		// each frame.
		this.addRenderLayer(new GlowGeoLayer<>(this, GLOW));
	}
}
