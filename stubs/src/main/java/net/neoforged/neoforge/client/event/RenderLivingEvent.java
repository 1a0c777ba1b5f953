// Stand-in for NeoForge's RenderLivingEvent: posted before (Pre, cancellable) and after (Post) a living entity is drawn.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.ICancellableEvent;
import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_922;
import net.neoforged.bus.api.Event;

public abstract class RenderLivingEvent extends Event {
    private final class_1309 entity;
    /**
     * NeoForge makes this event generic over the entity and model types, so its getters return
     * those exact types. This stub is not generic, so getEntity returns the fixed entity type and
     * getRenderer returns the renderer with wildcard type arguments.
     */
    private final class_922<?, ?> renderer;
    private final float partialTick;
    private final class_4587 poseStack;
    private final class_4597 multiBufferSource;
    private final int packedLight;

    protected RenderLivingEvent(class_1309 entity, class_922<?, ?> renderer, float partialTick, class_4587 poseStack, class_4597 multiBufferSource, int packedLight) {
        this.entity = entity;
        this.renderer = renderer;
        this.partialTick = partialTick;
        this.poseStack = poseStack;
        this.multiBufferSource = multiBufferSource;
        this.packedLight = packedLight;
    }

    public class_1309 getEntity() {
        return entity;
    }

    public class_922<?, ?> getRenderer() {
        return renderer;
    }

    public float getPartialTick() {
        return partialTick;
    }

    public class_4587 getPoseStack() {
        return poseStack;
    }

    public class_4597 getMultiBufferSource() {
        return multiBufferSource;
    }

    public int getPackedLight() {
        return packedLight;
    }

    public static class Pre extends RenderLivingEvent implements ICancellableEvent {
        public Pre(class_1309 entity, class_922<?, ?> renderer, float partialTick, class_4587 poseStack, class_4597 multiBufferSource, int packedLight) {
            super(entity, renderer, partialTick, poseStack, multiBufferSource, packedLight);
        }
    }

    public static class Post extends RenderLivingEvent {
        public Post(class_1309 entity, class_922<?, ?> renderer, float partialTick, class_4587 poseStack, class_4597 multiBufferSource, int packedLight) {
            super(entity, renderer, partialTick, poseStack, multiBufferSource, packedLight);
        }
    }
}
