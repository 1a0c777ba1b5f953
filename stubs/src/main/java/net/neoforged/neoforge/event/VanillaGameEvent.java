// Stand-in for NeoForge's VanillaGameEvent: posted when a vanilla game event fires; cancelling stops it.
package net.neoforged.neoforge.event;

import net.minecraft.class_1297;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class VanillaGameEvent extends Event implements ICancellableEvent {
    private final class_1297 cause;

    public VanillaGameEvent(class_1297 cause) {
        this.cause = cause;
    }

    public class_1297 getCause() {
        return cause;
    }
}
