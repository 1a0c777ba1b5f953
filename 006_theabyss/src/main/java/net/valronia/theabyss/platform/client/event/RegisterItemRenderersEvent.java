/*
 * Lets listeners attach one ItemRenderer to any number of items. ItemRenderer has a single method,
 * so a lambda works, and it receives the stack, display context, pose stack, buffer source and
 * packed light and overlay values.
 */
package net.valronia.theabyss.platform.client.event;

import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.valronia.theabyss.platform.event.Event;

/**
 * Allows custom item renderers to be assigned to items.
 */
public abstract class RegisterItemRenderersEvent extends Event {

    public abstract void register(ItemRenderer itemRenderer, class_1935... items);

    /**
     * A loader-neutral item renderer.
     */
    @FunctionalInterface
    public interface ItemRenderer {
        void render(class_1799 stack, class_811 displayContext, class_4587 poseStack, class_4597 bufferSource,
                    int packedLight, int packedOverlay);
    }
}
