/*
 * Draws the shade as a player model wearing the local player's skin. The renderer holds a wide and
 * a slim model and, each frame, swaps the active one to match EchoSkins.local() before the base
 * living-entity draw. That draw is routed through a tinted buffer wrapper built on a translucent
 * render type for the skin. FearClient's jitter drives both a random chance to skip the frame and
 * a small random horizontal offset, applied inside a push/pop pair. An eyes feature layer then
 * redraws the model with the eyes texture.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_5819;
import net.minecraft.class_591;
import net.minecraft.class_909;
import net.valronia.theabyss.client.fx.FearClient;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.entity.FearShadeEntity;

/** The fear shade: a player model wearing the local player's own skin and arm shape, tinted
    near-black and translucent, with glowing eyes. It flickers and jitters with the client's
    fear jitter. */
public class FearShadeRenderer extends class_909<FearShadeEntity, class_591<FearShadeEntity>> {

    private static final class_2960 EYES = class_2960.method_60655("theabyss", "textures/entity/fear_shade_eyes.png");
    /** Near-black with a cold cast, almost opaque. */
    private static final int TINT = ARGB.color(250, 12, 14, 20);

    /**
     * One random source shared by every shade, used for the frame-skip roll and the offset.
     */
    private static final class_5819 RANDOM = class_5819.method_43047();

    /**
     * Keeps the wide model that the base constructor stored, before any swap replaces the field.
     */
    private final class_591<FearShadeEntity> wide = field_4737;
    private final class_591<FearShadeEntity> slim;

    public FearShadeRenderer(class_5617.class_5618 context) {
        // The shade casts no shadow.
        super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.0F);
        slim = new class_591<>(context.method_32167(class_5602.field_27581), true);
        method_4046(new EyesLayer(this));
    }

    @Override
    public void method_4054(FearShadeEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 buffers, int light) {
        /* At high jitter the shade sometimes skips a frame. */
        float jitter = FearClient.shadeJitter();
        // Above 0.6 jitter, each draw has a 35% chance of returning before anything, including the
        // eyes layer, is drawn.
        if (jitter > 0.6F && RANDOM.method_43057() < 0.35F) {
            return;
        }
        EchoSkins skin = EchoSkins.local();   /* the shade wears the local player's own skin */
        // The model field is renderer state shared by every shade, so it is set on each draw
        // before the base draw reads it.
        this.field_4737 = skin.slim() ? slim : wide;
        poseStack.method_22903();
        if (jitter > 0) {
            // Each horizontal axis moves by up to ±0.09 × jitter, so at jitter 1 the shade shifts
            // at most 0.09 blocks in x and z.
            poseStack.method_46416((RANDOM.method_43057() - 0.5F) * 0.18F * jitter, 0, (RANDOM.method_43057() - 0.5F) * 0.18F * jitter);
        }
        super.method_4054(entity, entityYaw, partialTick, poseStack,
                TintedBuffers.of(buffers, class_1921.method_23580(skin.texture()), TINT), light);
        poseStack.method_22909();
    }

    @Override
    public class_2960 method_3931(FearShadeEntity entity) {
        return EchoSkins.local().texture();
    }

    /** Translucent always, even at rest. */
    @Override
    protected class_1921 method_24302(FearShadeEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        // The visibility flags are ignored, so the body always uses a translucent type on the
        // local player's skin.
        return class_1921.method_23580(method_3931(entity));
    }

    private static final class EyesLayer extends class_3887<FearShadeEntity, class_591<FearShadeEntity>> {

        EyesLayer(class_3883<FearShadeEntity, class_591<FearShadeEntity>> parent) {
            super(parent);
        }

        @Override
        public void method_4199(class_4587 poseStack, class_4597 buffers, int light, FearShadeEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
            // Draws the whole model again with the eyes render type and the eyes texture, on the
            // default overlay.
            method_17165().method_60879(poseStack, buffers.getBuffer(AbyssRenderTypes.eyes(EYES)), light, class_4608.field_21444);
        }
    }
}
