// Stand-in for NeoForge's EntityAttributeCreationEvent: collects the default attributes of the living entity types (mod bus).
package net.neoforged.neoforge.event.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class EntityAttributeCreationEvent extends Event implements IModBusEvent {
    public EntityAttributeCreationEvent() {
    }

    private final Map<class_1299<? extends class_1309>, class_5132> attributes = new LinkedHashMap<>();

    /** Sets the attributes of an entity type; a type can be given attributes once. */
    public void put(class_1299<? extends class_1309> entityType, class_5132 map) {
        if (attributes.putIfAbsent(entityType, map) != null) {
            throw new IllegalStateException("Duplicate DefaultAttributes entry: " + entityType);
        }
        // The host's default-attribute table is what living entities read when they are built.
        net.minecraft.class_5135.put(entityType, map);
    }

    public Map<class_1299<? extends class_1309>, class_5132> getAttributes() {
        return attributes;
    }
}
