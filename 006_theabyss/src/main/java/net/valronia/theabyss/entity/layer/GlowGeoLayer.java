/*
 * Emissive glow layer for GeckoLib entities: draws the glow texture over the model with the mod's
 * full-bright eyes render type. Subclasses may override glowType to change or skip the glow for a
 * frame (null draws nothing).
 */
package net.valronia.theabyss.entity.layer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.valronia.theabyss.client.renderer.AbyssRenderTypes;

import org.jspecify.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GlowGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
	private static final int FULL_BRIGHT = 15728880;

	private final class_2960 glowTexture;

	public GlowGeoLayer(GeoRenderer<T> renderer, class_2960 glowTexture) {
		super(renderer);
		this.glowTexture = glowTexture;
	}

	/** Render type of the glow pass for this frame, or null to skip it. */
	protected @Nullable class_1921 glowType(T animatable, float partialTick) {
		return AbyssRenderTypes.eyes(this.glowTexture);
	}

	@Override
	public void render(class_4587 poseStack, T animatable, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, float partialTick, int packedLight, int packedOverlay) {
		class_1921 glow = glowType(animatable, partialTick);
		if (glow == null)
			return;
		// The glow ignores the block light: it is drawn full bright with no overlay tint.
		getRenderer().reRender(poseStack, animatable, glow, bufferSource, bufferSource.getBuffer(glow), partialTick, FULL_BRIGHT, class_4608.field_21444, 0xFFFFFFFF);
	}
}
