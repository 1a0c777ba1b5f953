// Stand-in for NeoForge's RenderGuiLayerEvent: posted before (Pre, cancellable) and after (Post) a HUD layer is drawn.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.ICancellableEvent;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;
import net.neoforged.bus.api.Event;

public abstract class RenderGuiLayerEvent extends Event {
    private final class_332 guiGraphics;
    private final class_9779 partialTick;
    private final class_2960 name;

    protected RenderGuiLayerEvent(class_332 guiGraphics, class_9779 partialTick, class_2960 name) {
        this.guiGraphics = guiGraphics;
        this.partialTick = partialTick;
        this.name = name;
    }

    public class_332 getGuiGraphics() {
        return guiGraphics;
    }

    public class_9779 getPartialTick() {
        return partialTick;
    }

    public class_2960 getName() {
        return name;
    }

    public static class Pre extends RenderGuiLayerEvent implements ICancellableEvent {
        public Pre(class_332 guiGraphics, class_9779 partialTick, class_2960 name) {
            super(guiGraphics, partialTick, name);
        }
    }

    public static class Post extends RenderGuiLayerEvent {
        public Post(class_332 guiGraphics, class_9779 partialTick, class_2960 name) {
            super(guiGraphics, partialTick, name);
        }
    }
}
