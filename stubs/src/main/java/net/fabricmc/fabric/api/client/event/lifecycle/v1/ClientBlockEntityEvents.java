// Stand-in for Fabric API's ClientBlockEntityEvents: fired by the stand-in client level when a block entity is added.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_2586;
import net.minecraft.class_638;

public final class ClientBlockEntityEvents {
    private ClientBlockEntityEvents() {
    }

    public static final Event<Load> BLOCK_ENTITY_LOAD = EventFactory.createArrayBacked(Load.class,
            listeners -> (blockEntity, world) -> {
                for (Load listener : listeners) listener.onLoad(blockEntity, world);
            });

    @FunctionalInterface
    public interface Load {
        void onLoad(class_2586 blockEntity, class_638 world);
    }
}
