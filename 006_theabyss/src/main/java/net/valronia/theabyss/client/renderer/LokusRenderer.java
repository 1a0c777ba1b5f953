/*
 * Draws the Lokus mob with the Modelancient_seeker model, one fixed base texture and an EyesLayer
 * that paints a glowing texture over it, attached once in the constructor.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;
import net.valronia.theabyss.client.model.Modelancient_seeker;
import net.valronia.theabyss.entity.LokusEntity;

public class LokusRenderer extends MobRenderer<LokusEntity, Modelancient_seeker<LokusEntity>> {
	public LokusRenderer(EntityRendererProvider.Context context) {
		// 0.5f is the shadow radius given to MobRenderer.
		super(context, new Modelancient_seeker(context.m_174023_(Modelancient_seeker.LAYER_LOCATION)), 0.5f);
		this.m_115326_(new EyesLayer<LokusEntity, Modelancient_seeker<LokusEntity>>(this) {
			@Override
			public RenderType m_5708_() {
				// The anonymous layer overrides only m_5708_, so every Lokus gets the same glowing
				// texture.
				return RenderType.m_110488_(new ResourceLocation("theabyss:textures/entities/lokus_glowing_layer.png"));
			}
		});
	}

	@Override
	public ResourceLocation m_5478_(LokusEntity entity) {
		// The entity argument is ignored, so every Lokus uses the same base texture.
		return new ResourceLocation("theabyss:textures/entities/lokus.png");
	}
}
