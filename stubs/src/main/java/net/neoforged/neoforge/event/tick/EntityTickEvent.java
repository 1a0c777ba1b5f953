// Stand-in for NeoForge's EntityTickEvent: posted before (Pre, cancelling skips the tick) and after (Post) each entity tick.
package net.neoforged.neoforge.event.tick;

import net.minecraft.class_1297;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.event.entity.EntityEvent;

public abstract class EntityTickEvent extends EntityEvent {
    protected EntityTickEvent(class_1297 entity) {
        super(entity);
    }

    public static class Pre extends EntityTickEvent implements ICancellableEvent {
        public Pre(class_1297 entity) {
            super(entity);
        }
    }

    public static class Post extends EntityTickEvent {
        public Post(class_1297 entity) {
            super(entity);
        }
    }
}
