/*
 * Glow layer for the infected dragonfly that always passes one fixed texture to GlowGeoLayer, so
 * callers supply only the renderer.
 */
package net.valronia.theabyss.entity.layer;

import net.minecraft.class_2960;
import net.valronia.theabyss.entity.InfectedDragonflyEntity;

import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * Geo glow layer drawing the Infected Dragonfly's glow texture.
 */
public class InfectedDragonflyLayer extends GlowGeoLayer<InfectedDragonflyEntity> {

	/**
	 * Private, and it is the only texture this layer ever passes up; a different glow needs a
	 * different layer class.
	 */
	private static final class_2960 LAYER = class_2960.method_60655("theabyss", "textures/entity/infected_dragonfly_glow.png");

	public InfectedDragonflyLayer(GeoRenderer<InfectedDragonflyEntity> entityRenderer) {
		super(entityRenderer, LAYER);
	}
}
