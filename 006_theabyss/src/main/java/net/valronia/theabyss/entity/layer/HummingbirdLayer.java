/*
 * Glow layer for hummingbird geo models. The caller picks the glow texture by passing INFECTED,
 * VIGILANT or another location to the constructor, and this class only hands that choice to
 * GlowGeoLayer.
 */
package net.valronia.theabyss.entity.layer;

import net.minecraft.class_2960;
import net.valronia.theabyss.entity.HummingbirdEntity;

import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * Geo glow layer for hummingbirds, drawn with one of the Infected / Vigilant
 * glow textures.
 */
public class HummingbirdLayer extends GlowGeoLayer<HummingbirdEntity> {

	public static final class_2960 INFECTED = class_2960.method_60655("theabyss", "textures/entity/infected_hummingbird_glow.png");
	public static final class_2960 VIGILANT = class_2960.method_60655("theabyss", "textures/entity/vigilant_hummingbird_glow.png");

	/**
	 * The texture is never checked against the two constants, so any resource location is accepted
	 * and drawn for every hummingbird using this layer.
	 */
	public HummingbirdLayer(GeoRenderer<HummingbirdEntity> entityRenderer, class_2960 texture) {
		super(entityRenderer, texture);
	}
}
