/*
 * Renders the lurker spit as a camera-facing, spinning, pulsing LURKER_SOBBER item rather than a
 * model of its own. Each frame the pose stack is pushed, shifted by the interpolation offset,
 * turned to the camera, spun and squashed. The item is then drawn and the stack popped before the
 * base renderer runs.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1059;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_897;
import net.minecraft.class_918;
import net.valronia.theabyss.entity.LurkerSpitEntity;
import net.valronia.theabyss.init.TheabyssModItems;

public class LurkerSpitRenderer extends class_897<LurkerSpitEntity> {
    private final class_918 itemRenderer;
    /**
     * Created on the first render and reused for every spit afterwards.
     */
    private class_1799 sobber;

    public LurkerSpitRenderer(class_5617.class_5618 context) {
        super(context);
        this.itemRenderer = context.method_32168();
    }

    @Override
    protected int method_24087(LurkerSpitEntity entity, class_2338 pos) {
        // Reports block light 15 wherever the spit is, so it never darkens in unlit places.
        return 15;
    }

    @Override
    public void method_3936(LurkerSpitEntity entity, float entityYaw, float partialTick, class_4587 poseStack,
            class_4597 buffers, int light) {
        if (this.sobber == null) {
            this.sobber = new class_1799(TheabyssModItems.LURKER_SOBBER.get());
        }

        float age = entity.field_6012 + partialTick;
        float spin = age * 31.0F;
        // Wobble swings between 0.85 and 1.15. X scale multiplies by it and Y scale divides by it,
        // so at 1.15 the item is about 1.495 wide and 1.130 tall.
        float wobble = 1.0F + 0.15F * (float) Math.sin(age * 1.3F);
        // Offset by the client velocity scaled with (partialTick - 1) to smooth
        // the rendered position between ticks.
        class_243 smoothing = entity.clientVelocity().method_1021(partialTick - 1.0F);

        poseStack.method_22903();
        // Lifts the item 0.1 above the interpolated point. At partialTick 0.25 the offset is -0.75
        // times the client velocity.
        poseStack.method_22904(smoothing.field_1352, smoothing.field_1351 + 0.1D, smoothing.field_1350);
        // Applying the camera orientation first keeps the flat item facing the viewer; the Z-axis
        // spin of 31 degrees per tick then turns it in that plane.
        poseStack.method_22907(this.field_4676.method_24197());
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(spin));
        poseStack.method_22905(1.3F * wobble, 1.3F / wobble, 1.3F);

        // Uses the ground display mode with no overlay, and passes the entity id as the render
        // seed.
        this.itemRenderer.method_23178(this.sobber, class_811.field_4318, light, class_4608.field_21444, poseStack,
                buffers, entity.method_37908(), entity.method_5628());

        // Popping before super keeps the spin and squash out of whatever the parent draws.
        poseStack.method_22909();
        super.method_3936(entity, entityYaw, partialTick, poseStack, buffers, light);
    }

    @Override
    public class_2960 method_3931(LurkerSpitEntity entity) {
        // Returns the block atlas; what is seen comes from the item drawn above.
        return class_1059.field_5275;
    }
}
