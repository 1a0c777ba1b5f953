/*
 * Draws the lizard through GeckoLib with a 0.5 shadow and a GlowGeoLayer that reuses the base
 * texture. The wall pose is stacked on top of the parent's rotations, so it tilts whatever facing
 * those have already applied.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.valronia.theabyss.entity.LizardEntity;
import net.valronia.theabyss.entity.layer.GlowGeoLayer;
import net.valronia.theabyss.entity.model.LizardModel;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for the Lizard. When the lizard is on a wall, the whole
 * model is offset and rotated onto a vertical axis by {@link #applyRotations},
 * driven by the interpolated {@link LizardEntity#wallBlend} value.
 */
public class LizardRenderer extends GeoEntityRenderer<LizardEntity> {
    private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/lizard.png");

    public LizardRenderer(class_5617.class_5618 context) {
        super(context, new LizardModel());
        this.field_4673 = 0.5F;
        this.addRenderLayer(new GlowGeoLayer<>(this, TEXTURE));
    }

    @Override
    protected void applyRotations(LizardEntity animatable, class_4587 poseStack, float ageInTicks, float rotationYaw,
            float partialTick, float nativeScale) {
        super.applyRotations(animatable, poseStack, ageInTicks, rotationYaw, partialTick, nativeScale);

        // Interpolates between last tick's and this tick's wall value. For example, with 0 and 1
        // at partialTick 0.5 the blend is 0.5.
        float blend = class_3532.method_16439(partialTick, animatable.wallBlendO, animatable.wallBlend);
        // A near-zero blend skips the transform, so a lizard on the ground gets no extra pose
        // work.
        if (blend > 0.001F) {
            // Smoothstep eases both ends of the transition. Blend 0.25 gives s = 0.0625 × 2.5 =
            // 0.15625, and blend 1 gives 1, where the full 0.45 lift, 0.405 shift and 90 degree
            // pitch apply.
            float s = blend * blend * (3.0F - 2.0F * blend);
            // Offset the body so it sits against the wall.
            poseStack.method_46416(0.0F, 0.45F * s, -0.405F * s);
            // Pitch the body onto a vertical axis.
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(90.0F * s));
        }
    }
}
