// Stand-in for NeoForge's EventHooks: the event posts this mod calls.
package net.neoforged.neoforge.event;

import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.AnimalTameEvent;

public final class EventHooks {
    private EventHooks() {
    }

    /** Posts AnimalTameEvent; true when a listener cancelled the taming. */
    public static boolean onAnimalTame(class_1429 animal, class_1657 tamer) {
        return NeoForge.EVENT_BUS.post(new AnimalTameEvent(animal, tamer)).isCanceled();
    }
}
