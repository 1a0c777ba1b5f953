// Stand-in for NeoForge's RegisterSpawnPlacementsEvent: collects the spawn placement rules of entity types (mod bus).
package net.neoforged.neoforge.event.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1317;
import net.minecraft.class_2902;
import net.minecraft.class_9168;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterSpawnPlacementsEvent extends Event implements IModBusEvent {
    public RegisterSpawnPlacementsEvent() {
    }

    private final List<Placement<?>> placements = new ArrayList<>();

    public <T extends class_1297> void register(class_1299<T> entityType, class_9168 placementType,
            class_2902.class_2903 heightmap, class_1317.class_4306<T> predicate, Operation operation) {
        placements.add(new Placement<>(entityType, placementType, heightmap, predicate, operation));
        // The host's spawn table takes the rule at once, merged as NeoForge merges it.
        class_1317.merge(entityType, placementType, heightmap, predicate, operation.name());
    }

    public List<Placement<?>> getPlacements() {
        return placements;
    }

    public record Placement<T extends class_1297>(class_1299<T> entityType, class_9168 placementType,
            class_2902.class_2903 heightmap, class_1317.class_4306<T> predicate, Operation operation) {
    }

    public enum Operation {
        REPLACE,
        OR,
        AND
    }
}
