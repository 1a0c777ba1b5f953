// Stand-in for Fabric API's RegistryEntryAddedCallback: listeners per registry, called for every entry already in
// it and, through entryAdded (called by the stand-in registry), for every entry added later.
package net.fabricmc.fabric.api.event.registry;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_2378;
import net.minecraft.class_6880;

public final class RegistryEntryAddedCallback {
    private static final Map<class_2378<?>, List<Consumer<?>>> LISTENERS = new IdentityHashMap<>();

    private RegistryEntryAddedCallback() {
    }

    /** Calls the consumer for every present entry of the registry, then for each one added later. */
    @SuppressWarnings("unchecked")
    public static <T> void allEntries(class_2378<T> registry, Consumer<class_6880.class_6883<T>> consumer) {
        for (class_6880.class_6883<T> entry : registry.method_40270().toList()) {
            consumer.accept(entry);
        }
        LISTENERS.computeIfAbsent(registry, r -> new ArrayList<>()).add(consumer);
    }

    /** Stand-in host: the registry tells its listeners about a new entry. */
    @SuppressWarnings("unchecked")
    public static <T> void entryAdded(class_2378<T> registry, class_6880.class_6883<T> entry) {
        for (Consumer<?> consumer : LISTENERS.getOrDefault(registry, List.of())) {
            ((Consumer<class_6880.class_6883<T>>) consumer).accept(entry);
        }
    }
}
