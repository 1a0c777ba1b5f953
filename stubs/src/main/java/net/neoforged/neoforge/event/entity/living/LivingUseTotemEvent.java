// Stand-in for NeoForge's LivingUseTotemEvent: posted when a totem would save a dying entity; cancelling stops it.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Holds the damage source, the totem stack and the hand holding it, all fixed at construction.
 */
public class LivingUseTotemEvent extends LivingEvent implements ICancellableEvent {
    private final class_1282 source;
    private final class_1799 totem;
    private final class_1268 hand;

    public LivingUseTotemEvent(class_1309 entity, class_1282 source, class_1799 totem, class_1268 hand) {
        super(entity);
        this.source = source;
        this.totem = totem;
        this.hand = hand;
    }

    public class_1282 getSource() {
        return source;
    }

    public class_1799 getTotem() {
        return totem;
    }

    public class_1268 getHandHolding() {
        return hand;
    }
}
