// Stand-in for Minecraft's DynamicRegistryManager (class_5455): the built-in registries plus the data-driven ones
// (damage types, biomes, enchantments, ...), which the stand-in keeps as empty registries filled by whoever needs them.
package net.minecraft;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public interface class_5455 extends class_7225.class_7874 {
    /** getOptional(registryKey). */
    <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> registryKey);

    /** get(registryKey): throws when absent. */
    default <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> registryKey) {
        return this.<E>method_33310(registryKey).orElseThrow(() -> new IllegalStateException("Missing registry: " + registryKey));
    }

    @SuppressWarnings("unchecked")
    default <T> Optional<class_7225.class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> registryKey) {
        return this.<T>method_33310(registryKey).map(r -> (class_7225.class_7226<T>) r);
    }

    /** The one registry manager of the stand-in host: built-in registries first, else a data-driven one made on first use. */
    class_5455 HOST = new class_5455() {
        private final Map<class_5321<?>, class_2378<?>> dynamic = new ConcurrentHashMap<>();

        @SuppressWarnings({"unchecked", "rawtypes"})
        public <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> registryKey) {
            class_2378<?> builtIn = class_7923.field_41167.method_29107((class_5321) registryKey);
            if (builtIn != null) return Optional.of((class_2378<E>) builtIn);
            return Optional.of((class_2378<E>) dynamic.computeIfAbsent(registryKey, k -> {
                class_2370 registry = new class_2370((class_5321) k);
                // The vanilla damage types, as the data packs would give them.
                if (k.equals(class_7924.field_42534))
                    for (class_5321<class_8110> type : class_8111.all()) registry.method_10272(type, new class_8110(type.method_29177().method_12832()));
                if (k.equals(class_7924.field_42534))
                    class_8111.theabyss$dataPackTypes().forEach((type, value) -> { if (!registry.method_35842(type)) registry.method_10272(type, value); });
                return registry;
            }));
        }
    };
}
