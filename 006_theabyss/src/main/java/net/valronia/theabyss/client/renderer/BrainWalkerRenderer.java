/*
 * Renders BrainWalkerEntity with the Modelbrain model baked from its layer location, a 0.5 shadow
 * radius, an extra eyes layer and a base texture.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;
import net.valronia.theabyss.client.model.Modelbrain;
import net.valronia.theabyss.entity.BrainWalkerEntity;

public class BrainWalkerRenderer extends MobRenderer<BrainWalkerEntity, Modelbrain<BrainWalkerEntity>> {
	public BrainWalkerRenderer(EntityRendererProvider.Context context) {
		super(context, new Modelbrain<>(context.m_174023_(Modelbrain.LAYER_LOCATION)), 0.5f);
		// The anonymous EyesLayer draws brain_walker.png over the model, using the render type
		// built by RenderType.m_110488_.
		this.m_115326_(new EyesLayer<BrainWalkerEntity, Modelbrain<BrainWalkerEntity>>(this) {
			@Override
			public RenderType m_5708_() {
				return RenderType.m_110488_(new ResourceLocation("theabyss:textures/entities/brain_walker.png"));
			}
		});
	}

	@Override
	public ResourceLocation m_5478_(BrainWalkerEntity entity) {
		// Returns the base texture for the model; a new ResourceLocation is created on each call.
		return new ResourceLocation("theabyss:textures/entities/firefly_entity.png");
	}
}
