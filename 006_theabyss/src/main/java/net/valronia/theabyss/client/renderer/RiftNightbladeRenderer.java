/*
 * Draws the Rift Nightblade through GeckoLib with RiftNightbladeModel and a 0.7 shadow radius. A
 * GlowGeoLayer, given the nightblade glow texture, is added so it draws over the model.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.valronia.theabyss.entity.RiftNightbladeEntity;
import net.valronia.theabyss.entity.layer.GlowGeoLayer;
import net.valronia.theabyss.entity.model.RiftNightbladeModel;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renderer for the Rift Nightblade, with a glowing layer on top of the GeckoLib model.
 */
public class RiftNightbladeRenderer extends GeoEntityRenderer<RiftNightbladeEntity> {

	private static final class_2960 GLOW = class_2960.method_60654("theabyss:textures/entity/nightblade_glowing_layer.png");

	public RiftNightbladeRenderer(class_5617.class_5618 context) {
		super(context, new RiftNightbladeModel());
		this.field_4673 = 0.7F;
		this.addRenderLayer(new GlowGeoLayer<>(this, GLOW));
	}

}
