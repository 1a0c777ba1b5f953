/*
 * Groups block events under one abstract base that adds no fields. Its only kind here,
 * EntityPlaceEvent, records which entity put a block at which position in which level, and it can
 * be cancelled.
 */
package net.valronia.theabyss.platform.event.level;

import net.minecraft.class_1297;
import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.valronia.theabyss.platform.event.Event;
import net.valronia.theabyss.platform.event.ICancellableEvent;

/** Events about blocks in the world. */
public abstract class BlockEvent extends Event {

    /** An entity placing a block. Cancellable. */
    public static class EntityPlaceEvent extends BlockEvent implements ICancellableEvent {

        private final class_1297 entity;
        private final class_1936 level;
        private final class_2338 pos;

        /**
         * Values are stored exactly as given; nothing is checked for null.
         */
        public EntityPlaceEvent(class_1297 entity, class_1936 level, class_2338 pos) {
            this.entity = entity;
            this.level = level;
            this.pos = pos;
        }

        public class_1297 getEntity() {
            return entity;
        }

        public class_1936 getLevel() {
            return level;
        }

        public class_2338 getPos() {
            return pos;
        }
    }
}
