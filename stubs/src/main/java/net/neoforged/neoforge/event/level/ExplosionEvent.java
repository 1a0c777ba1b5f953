// Stand-in for NeoForge's ExplosionEvent: posted when an explosion goes off.
package net.neoforged.neoforge.event.level;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.neoforged.bus.api.Event;

public abstract class ExplosionEvent extends Event {
    private final class_1937 level;

    protected ExplosionEvent(class_1937 level) {
        this.level = level;
    }

    public class_1937 getLevel() {
        return level;
    }

    public static class Detonate extends ExplosionEvent {
        private final List<class_2338> affectedBlocks;
        private final List<class_1297> affectedEntities;

        /**
         * NeoForge reads these blocks from the Explosion it is given; this stub takes the list
         * directly.
         */
        public Detonate(class_1937 level, List<class_2338> affectedBlocks, List<class_1297> affectedEntities) {
            super(level);
            this.affectedBlocks = affectedBlocks;
            this.affectedEntities = affectedEntities;
        }

        public List<class_2338> getAffectedBlocks() {
            return affectedBlocks;
        }

        public List<class_1297> getAffectedEntities() {
            return affectedEntities;
        }
    }
}
