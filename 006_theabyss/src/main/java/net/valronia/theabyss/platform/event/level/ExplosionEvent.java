/*
 * Wraps explosion data in events. Detonate pairs the level with the list of block positions the
 * blast affects, and it does not implement ICancellableEvent.
 */
package net.valronia.theabyss.platform.event.level;

import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.valronia.theabyss.platform.event.Event;

/** Events about explosions. */
public abstract class ExplosionEvent extends Event {

    /** An explosion detonating, with the list of block positions it affects. */
    public static class Detonate extends ExplosionEvent {

        /**
         * Held by reference, so edits a listener makes reach the caller's list.
         */
        private final List<class_2338> affectedBlocks;
        private final class_1937 level;

        public Detonate(List<class_2338> affectedBlocks, class_1937 level) {
            this.affectedBlocks = affectedBlocks;
            this.level = level;
        }

        public List<class_2338> getAffectedBlocks() {
            return affectedBlocks;
        }

        public class_1937 getLevel() {
            return level;
        }
    }
}
