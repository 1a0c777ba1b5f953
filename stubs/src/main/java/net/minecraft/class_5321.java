// Stand-in for Minecraft's RegistryKey / ResourceKey (class_5321): a registry id and a value id, interned.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_5321<T> {
    private static final Map<String, class_5321<?>> INTERNED = new ConcurrentHashMap<>();
    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    private static <T> class_5321<T> of(class_2960 registry, class_2960 value) {
        // Keys are held in a strong map and never dropped, unlike Minecraft, which interns them
        // weakly.
        return (class_5321<T>) INTERNED.computeIfAbsent(registry + "|" + value, k -> new class_5321<>(registry, value));
    }

    /** of(registryKey, id). */
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        return of(registry.value, value);
    }

    /** ofRegistry(id). */
    public static <T> class_5321<class_2378<T>> method_29180(class_2960 registry) {
        return of(class_2960.method_60656("root"), registry);
    }

    /** codec(registryKey): the key written as its value id. */
    public static <T> Codec<class_5321<T>> method_39154(class_5321<? extends class_2378<T>> registry) {
        return class_2960.field_25139.xmap(id -> method_29179(registry, id), class_5321::method_29177);
    }

    public class_2960 method_29177() { return value; }
    public class_2960 method_41185() { return registry; }
    public boolean method_31163(class_5321<? extends class_2378<?>> registry) { return this.registry.equals(registry.method_29177()); }

    @Override public String toString() { return "ResourceKey[" + registry + " / " + value + "]"; }
}
