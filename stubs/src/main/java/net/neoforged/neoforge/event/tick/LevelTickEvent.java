// Stand-in for NeoForge's LevelTickEvent: posted before (Pre) and after (Post) each level tick.
package net.neoforged.neoforge.event.tick;

import java.util.function.BooleanSupplier;

import net.minecraft.class_1937;
import net.neoforged.bus.api.Event;

public abstract class LevelTickEvent extends Event {
    /**
     * NeoForge reads this through hasTime(); this stub stores it but has no accessor.
     */
    private final BooleanSupplier hasTime;
    private final class_1937 level;

    protected LevelTickEvent(BooleanSupplier hasTime, class_1937 level) {
        this.hasTime = hasTime;
        this.level = level;
    }

    public class_1937 getLevel() {
        return level;
    }

    public static class Pre extends LevelTickEvent {
        public Pre(BooleanSupplier hasTime, class_1937 level) {
            super(hasTime, level);
        }
    }

    public static class Post extends LevelTickEvent {
        public Post(BooleanSupplier hasTime, class_1937 level) {
            super(hasTime, level);
        }
    }
}
