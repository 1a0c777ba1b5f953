/*
 * Draws the blade entity as a sword item that spins about its own axis while facing the way it
 * moves. Each frame, the horizontal velocity sets a heading, and the age plus partial tick sets a
 * spin angle. The pose is pushed, offset by a motion-based smoothing vector, rotated, and scaled
 * before the item renderer draws the sword. The pose is popped before the base render runs.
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
import net.valronia.theabyss.entity.NightbladeBladeEntity;
import net.valronia.theabyss.init.TheabyssModItems;

public class NightbladeBladeRenderer extends class_897<NightbladeBladeEntity> {
    /**
     * Degrees of spin added per game tick. The angle is never wrapped: age 10 at partial tick 0.5
     * gives 546 degrees, which turns the blade the same as 186.
     */
    private static final float SPIN_PER_TICK = 52f;

    private final class_918 itemRenderer;
    /**
     * Built on the first render and reused by every later call.
     */
    private class_1799 sword;

    public NightbladeBladeRenderer(class_5617.class_5618 context) {
        super(context);
        this.itemRenderer = context.method_32168();
    }

    @Override
    protected int method_24087(NightbladeBladeEntity entity, class_2338 pos) {
        // Block light is always 15, the maximum, so the blade looks the same in dark places.
        return 15;
    }

    @Override
    public void method_3936(NightbladeBladeEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 buffers, int light) {
        if (sword == null) sword = new class_1799(TheabyssModItems.ABYSS_SWORD.get());
        float spin = (entity.field_6012 + partialTick) * SPIN_PER_TICK;

        class_243 motion = entity.clientVelocity();
        // Motion is scaled by (partialTick - 1). That gives no offset at the end of a tick and
        // minus one full step at its start. For example, motion (0.5, 0, 0) at partial tick 0.25
        // gives (-0.375, 0, 0).
        class_243 smoothing = motion.method_1021(partialTick - 1.0F);
        // Heading comes from atan2(x, z), so motion along +X gives 90 degrees. When the squared
        // horizontal speed is 1E-5 or less the direction is unstable, so yaw falls back to 0.
        float yaw = motion.method_37268() > 1E-5
                ? (float) Math.toDegrees(Math.atan2(motion.field_1352, motion.field_1350))
                : 0f;

        poseStack.method_22903();

        poseStack.method_22904(smoothing.field_1352, smoothing.field_1351, smoothing.field_1350);
        // The last transform added acts on the item first. The sword is spun and scaled by 1.4,
        // then laid flat by the X turn, then tilted 14 degrees, and finally turned to the heading.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(yaw));
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(14f));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(90f));
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(spin));
        poseStack.method_22905(1.4f, 1.4f, 1.4f);

        itemRenderer.method_23178(sword, class_811.field_4319, light,
                class_4608.field_21444, poseStack, buffers, entity.method_37908(), entity.method_5628());

        // The pose is popped before the super call, so the base render does not inherit the
        // blade's rotation and scale.
        poseStack.method_22909();
        super.method_3936(entity, entityYaw, partialTick, poseStack, buffers, light);
    }

    @Override
    public class_2960 method_3931(NightbladeBladeEntity entity) {
        return class_1059.field_5275;
    }
}
