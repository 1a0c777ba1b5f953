// Stand-in for NeoForge's LivingDeathEvent: posted when a living entity dies; cancelling keeps it alive.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingDeathEvent extends LivingEvent implements ICancellableEvent {
    private final class_1282 source;

    public LivingDeathEvent(class_1309 entity, class_1282 source) {
        super(entity);
        this.source = source;
    }

    public class_1282 getSource() {
        return source;
    }
}
