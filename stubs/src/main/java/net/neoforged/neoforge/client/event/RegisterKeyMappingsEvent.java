// Stand-in for NeoForge's RegisterKeyMappingsEvent: collects the key mappings mods add (mod bus).
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    public RegisterKeyMappingsEvent() {
    }

    private final List<class_304> mappings = new ArrayList<>();

    public void register(class_304 key) {
        mappings.add(key);
    }

    public List<class_304> getMappings() {
        return mappings;
    }
}
