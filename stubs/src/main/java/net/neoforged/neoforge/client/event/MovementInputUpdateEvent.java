// Stand-in for NeoForge's MovementInputUpdateEvent: posted after the player's movement input is read.
package net.neoforged.neoforge.client.event;

import net.minecraft.class_1657;
import net.minecraft.class_744;
import net.neoforged.bus.api.Event;

public class MovementInputUpdateEvent extends Event {
    private final class_1657 entity;
    private final class_744 input;

    public MovementInputUpdateEvent(class_1657 entity, class_744 input) {
        this.entity = entity;
        this.input = input;
    }

    public class_1657 getEntity() {
        return entity;
    }

    public class_744 getInput() {
        return input;
    }
}
