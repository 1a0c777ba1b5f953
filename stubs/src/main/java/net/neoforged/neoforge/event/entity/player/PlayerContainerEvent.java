// Stand-in for NeoForge's PlayerContainerEvent: posted when a player opens or closes a menu.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.class_1657;
import net.minecraft.class_1703;

public class PlayerContainerEvent extends PlayerEvent {
    private final class_1703 container;

    public PlayerContainerEvent(class_1657 player, class_1703 container) {
        super(player);
        this.container = container;
    }

    public class_1703 getContainer() {
        return container;
    }

    public static class Open extends PlayerContainerEvent {
        public Open(class_1657 player, class_1703 container) {
            super(player, container);
        }
    }

    public static class Close extends PlayerContainerEvent {
        public Close(class_1657 player, class_1703 container) {
            super(player, container);
        }
    }
}
