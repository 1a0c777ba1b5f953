/*
 * Draws the Jungle Lurker through GeckoLib. The entity's camouflage, sampled at the frame's
 * partial tick, drives four things together: the shadow, the render type, the tint colour and
 * whether the eye glow appears. getRenderType and getRenderColor share the 0.01 threshold, so
 * whenever the tint lowers alpha the body is drawn with a translucent render type.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.entity.JungleLurkerEntity;
import net.valronia.theabyss.entity.layer.GlowGeoLayer;
import net.valronia.theabyss.entity.model.LurkerModel;

import org.jspecify.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.util.Color;

/**
 * Renders the Jungle Lurker.
 *
 * <p>While camouflaged the body turns translucent and is tinted toward a pale
 * jade, its shadow shrinks, and once camouflage is strong the eye glow only
 * flickers through now and then.
 */
public class JungleLurkerRenderer extends GeoEntityRenderer<JungleLurkerEntity> {
    private static final class_2960 GLOW =
            class_2960.method_60654("theabyss:textures/entity/lurker_glow.png");
    private static final float SHADOW = 0.5f;

    public JungleLurkerRenderer(class_5617.class_5618 context) {
        super(context, new LurkerModel());
        // Starts at the full constant; method_55831 scales the same constant by camouflage.
        this.field_4673 = SHADOW;
        this.addRenderLayer(new GlowGeoLayer<JungleLurkerEntity>(this, GLOW) {
            // Under strong camouflage the eyes only glint when two detuned sines line up.
            @Override
            protected @Nullable class_1921 glowType(JungleLurkerEntity animatable, float partialTick) {
                float camo = animatable.camouflage(partialTick);
                if (camo > 0.55f) {
                    float age = animatable.field_6012 + partialTick;
                    // Two sines at 0.37 and 0.11 radians per tick multiply to at most 1. The 0.82
                    // cut-off therefore lets the glow through only in short spells when both are
                    // near +1 or both near -1.
                    return class_3532.method_15374(age * 0.37f) * class_3532.method_15374(age * 0.11f) > 0.82f
                            ? super.glowType(animatable, partialTick) : null;
                }
                return super.glowType(animatable, partialTick);
            }
        });
    }

    // The shadow fades out with camouflage.
    @Override
    protected float method_55831(JungleLurkerEntity entity) {
        // For example, camouflage 0.5 gives 0.25, and full camouflage gives no shadow.
        return SHADOW * (1.0f - entity.camouflage(RenderTicks.partialTick(entity)));
    }

    // Any camouflage needs a translucent render type so the tint's alpha applies.
    @Override
    public @Nullable class_1921 getRenderType(JungleLurkerEntity animatable, class_2960 texture,
                                    @Nullable class_4597 bufferSource,
                                    float partialTick) {
        if (animatable.camouflage(partialTick) > 0.01f) {
            return class_1921.method_23580(texture);
        }
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    @Override
    public Color getRenderColor(JungleLurkerEntity animatable, float partialTime, int packedLight) {
        Color base = super.getRenderColor(animatable, partialTime, packedLight);
        float camo = animatable.camouflage(partialTime);
        if (camo <= 0.01f) {
            return base;
        }
        // Slow shimmer from two detuned sines once camouflage passes halfway;
        // the tint moves from white toward pale jade.
        int color = base.argbInt();
        float age = animatable.field_6012 + partialTime;
        // Ranges from 0.5 to 1.0.
        float shimmer = 0.75f + 0.25f * class_3532.method_15374(age * 0.45f) * class_3532.method_15374(age * 0.17f + 1.3f);
        // At camouflage 1 the factor is 0.1 times the shimmer, so a base alpha of 255 ends between
        // 13 and 26.
        float alpha = (1.0f - 0.9f * camo) * (camo > 0.5f ? shimmer : 1.0f);
        // Only the base colour's alpha survives; its RGB is replaced by this tint, which reaches
        // 175, 238, 245 at full camouflage.
        int r = class_3532.method_48781(camo, 255, 175);
        int g = class_3532.method_48781(camo, 255, 238);
        int b = class_3532.method_48781(camo, 255, 245);
        // The floor of 8 means the body never reaches zero alpha.
        return new Color(ARGB.color(
                class_3532.method_15340(Math.round(ARGB.alpha(color) * alpha), 8, 255),
                r, g, b));
    }
}
