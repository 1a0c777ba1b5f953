/*
 * Draws the Crystal Golem as a GeckoLib model with two layers: a GlowGeoLayer using a separate
 * glow texture, and FistGlowLayer. FistGlowLayer redraws the left arm's cubes in the eyes render
 * type with a pink tint whose alpha follows fistGlow.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.entity.CrystalGolemEntity;
import net.valronia.theabyss.entity.layer.GlowGeoLayer;
import net.valronia.theabyss.entity.model.CrystalGolemModel;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Crystal Golem renderer: the GeckoLib model with a {@link GlowGeoLayer}, plus a glow on
 * the left arm while the golem's fist is charged.
 */
public class CrystalGolemRenderer extends GeoEntityRenderer<CrystalGolemEntity> {
	private static final class_2960 GLOW = class_2960.method_60654("theabyss:textures/entity/crystal_golem_glow.png");

	public CrystalGolemRenderer(class_5617.class_5618 context) {
		super(context, new CrystalGolemModel());
		// shadow radius
		this.field_4673 = 1.1F;

		this.addRenderLayer(new GlowGeoLayer<>(this, GLOW));
		this.addRenderLayer(new FistGlowLayer(this));
	}

	/**
	 * Redraws the cubes of the left arm with an unlit glow whose strength follows the
	 * fist charge; nothing is drawn once the charge has faded.
	 */
	static final class FistGlowLayer extends GeoRenderLayer<CrystalGolemEntity> {
		private static final String BONE = "left_arm";

		FistGlowLayer(GeoRenderer<CrystalGolemEntity> renderer) {
			super(renderer);
		}

		@Override
		public void renderForBone(class_4587 poseStack, CrystalGolemEntity animatable, GeoBone bone, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, float partialTick, int packedLight, int packedOverlay) {
			// Only the bone named left_arm is redrawn, and only when a render type is supplied.
			if (renderType == null || !BONE.equals(bone.getName()))
				return;
			float glow = animatable.fistGlow(partialTick);
			// Charges at or below 0.01 draw nothing, so a faded fist adds no geometry.
			if (glow <= 0.01F)
				return;
			// the charge sets the glow's alpha
			int alpha = (int) (class_3532.method_15363(glow, 0F, 1F) * 215F);
			int glowColor = ARGB.color(alpha, 255, 120, 235);
			// This buffer uses the model's main texture, not the glow texture of the other layer.
			class_4588 layer = bufferSource.getBuffer(AbyssRenderTypes.eyes(CrystalGolemModel.TEXTURE));
			for (GeoCube cube : bone.getCubes()) {
				// Each cube gets its own push and pop, so renderCube leaves the stack unchanged
				// for the next cube.
				poseStack.method_22903();
				getRenderer().renderCube(poseStack, cube, layer, packedLight, packedOverlay, glowColor);
				poseStack.method_22909();
			}
		}
	}
}
