/*
 * Gives the partial tick to use when drawing an entity, and blends the entity's stored previous
 * coordinates toward its current ones by that fraction.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;

public final class RenderTicks {
    private RenderTicks() {}

    public static float partialTick(class_1297 entity) {
        // The flag passed to the tick counter is the opposite of whether the world's tick manager
        // skips this entity.
        boolean paused = entity.method_37908().method_54719().method_54746(entity);
        return class_310.method_1551().method_60646().method_60637(!paused);
    }

    public static class_243 position(class_1297 entity, float partialTick) {
        // Each axis is a linear blend. For example, a previous X of 10, a current X of 12 and a
        // partial tick of 0.25 give 10.5.
        return new class_243(
                class_3532.method_16436(partialTick, entity.field_6038, entity.method_23317()),
                class_3532.method_16436(partialTick, entity.field_5971, entity.method_23318()),
                class_3532.method_16436(partialTick, entity.field_5989, entity.method_23321()));
    }
}
