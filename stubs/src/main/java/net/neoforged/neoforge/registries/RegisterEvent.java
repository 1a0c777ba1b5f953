// Stand-in for NeoForge's RegisterEvent: posted on the mod bus once per registry by the stand-in loader; values
// registered through it go into that registry.
package net.neoforged.neoforge.registries;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
    private final class_5321<? extends class_2378<?>> registryKey;
    private final class_2378<?> registry;

    public RegisterEvent(class_5321<? extends class_2378<?>> registryKey, class_2378<?> registry) {
        this.registryKey = registryKey;
        this.registry = registry;
    }

    public class_5321<? extends class_2378<?>> getRegistryKey() {
        return registryKey;
    }

    /** The registry, or null for NeoForge's own registries (kept in NeoForgeRegistries). */
    public class_2378<?> getRegistry() {
        return registry;
    }

    /** Registers the value if the key names this event's registry; other registries' values are ignored. */
    @SuppressWarnings("unchecked")
    public <T> void register(class_5321<? extends class_2378<T>> key, class_2960 name, Supplier<T> value) {
        if (!registryKey.equals(key)) {
            return;
        }
        if (registry == null) {
            Map<class_2960, Object> entries = NeoForgeRegistries.entries(registryKey);
            if (entries.containsKey(name)) throw new IllegalStateException("Duplicate registration " + name + " in " + registryKey);
            entries.put(name, value.get());
        } else {
            class_2378.method_10230((class_2378<T>) registry, name, value.get());
        }
    }

    /** Stand-in loader: posts one RegisterEvent per built-in registry on the mod bus, in registry order. */
    public static void postAll(IEventBus modBus) {
        for (class_2378<?> registry : class_7923.field_41167) {
            modBus.post(new RegisterEvent(registry.method_30517(), registry));
        }
        for (class_5321<? extends class_2378<?>> key : NeoForgeRegistries.Keys.ALL) {
            modBus.post(new RegisterEvent(key, null));
        }
    }
}
