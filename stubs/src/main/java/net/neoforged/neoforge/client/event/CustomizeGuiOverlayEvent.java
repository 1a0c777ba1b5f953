// Stand-in for NeoForge's CustomizeGuiOverlayEvent: posted while HUD parts are drawn, so mods can adjust them.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.ICancellableEvent;
import net.minecraft.class_332;
import net.minecraft.class_345;
import net.minecraft.class_9779;
import net.neoforged.bus.api.Event;

public abstract class CustomizeGuiOverlayEvent extends Event {
    private final class_332 guiGraphics;
    private final class_9779 partialTick;

    protected CustomizeGuiOverlayEvent(class_332 guiGraphics, class_9779 partialTick) {
        this.guiGraphics = guiGraphics;
        this.partialTick = partialTick;
    }

    public class_332 getGuiGraphics() {
        return guiGraphics;
    }

    public class_9779 getPartialTick() {
        return partialTick;
    }

    public static class BossEventProgress extends CustomizeGuiOverlayEvent implements ICancellableEvent {
        private final class_345 bossEvent;
        private final int x;
        private final int y;
        private int increment;

        public BossEventProgress(class_332 guiGraphics, class_9779 partialTick, class_345 bossEvent, int x, int y, int increment) {
            super(guiGraphics, partialTick);
            this.bossEvent = bossEvent;
            this.x = x;
            this.y = y;
            this.increment = increment;
        }

        public class_345 getBossEvent() {
            return bossEvent;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public int getIncrement() {
            return increment;
        }

        public void setIncrement(int increment) {
            this.increment = increment;
        }
    }
}
