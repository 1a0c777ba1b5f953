// Stand-in for NeoForge's AttackEntityEvent: posted when a player attacks an entity; cancelling stops the attack.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.neoforged.bus.api.ICancellableEvent;

public class AttackEntityEvent extends PlayerEvent implements ICancellableEvent {
    private final class_1297 target;

    public AttackEntityEvent(class_1657 player, class_1297 target) {
        super(player);
        this.target = target;
    }

    public class_1297 getTarget() {
        return target;
    }
}
