// Stand-in for NeoForge's AnimalTameEvent: posted when a player tames an animal; cancelling stops it.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.neoforged.bus.api.ICancellableEvent;

public class AnimalTameEvent extends LivingEvent implements ICancellableEvent {
    private final class_1657 tamer;

    public AnimalTameEvent(class_1429 animal, class_1657 tamer) {
        super(animal);
        this.tamer = tamer;
    }

    public class_1429 getAnimal() {
        return (class_1429) getEntity();
    }

    public class_1657 getTamer() {
        return tamer;
    }
}
