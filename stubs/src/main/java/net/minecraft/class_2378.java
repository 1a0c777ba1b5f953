// Stand-in for Minecraft's Registry (class_2378): ids and keys mapped to values.
package net.minecraft;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

public interface class_2378<T> extends Iterable<T>, class_7876<T>, class_7225.class_7226<T> {
    class_5321<? extends class_2378<T>> method_30517();
    T method_10223(class_2960 id);
    T method_29107(class_5321<T> key);
    class_2960 method_10221(T value);
    Optional<class_5321<T>> method_29113(T value);
    int method_10206(T value);
    T method_10200(int rawId);
    boolean method_10250(class_2960 id);
    boolean method_35842(class_5321<T> key);
    Set<class_2960> method_10235();
    /** registryKeySet: the keys of every entry. */
    default Set<class_5321<T>> method_42021() {
        Set<class_5321<T>> keys = new java.util.LinkedHashSet<>();
        for (Map.Entry<class_5321<T>, T> entry : method_29722()) keys.add(entry.getKey());
        return keys;
    }
    Set<Map.Entry<class_5321<T>, T>> method_29722();
    Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key);
    default Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key) { return method_40264(key); }
    Optional<class_6880.class_6883<T>> method_10210(class_2960 id);
    class_6880<T> method_47983(T value);
    Stream<class_6880.class_6883<T>> method_40270();
    Stream<class_6880.class_6883<T>> method_40286(class_6862<T> tag);
    /** Test and loader hook: binds a tag to entries (the stand-in has no data packs). */
    void bindTag(class_6862<T> tag, java.util.Collection<class_5321<T>> keys);
    /** NeoForge registry alias: lookups of a retired id find the value of its replacement. */
    default void addAlias(class_2960 from, class_2960 to) {
        throw new UnsupportedOperationException("Registry " + method_30517() + " takes no aliases");
    }

    default Optional<T> method_17966(class_2960 id) { return Optional.ofNullable(method_10223(id)); }
    default Optional<T> method_31189(class_5321<T> key) { return Optional.ofNullable(method_29107(key)); }
    default T method_31140(class_5321<T> key) {
        T value = method_29107(key);
        if (value == null) throw new IllegalStateException("Missing key in " + method_30517() + ": " + key);
        return value;
    }
    default class_6880.class_6883<T> method_40290(class_5321<T> key) {
        return method_40264(key).orElseThrow(() -> new IllegalStateException("Missing key in " + method_30517() + ": " + key));
    }
    default Stream<T> method_10220() { return method_40270().map(class_6880.class_6883::comp_349); }
    /** byNameCodec: entries written as their ids. */
    default com.mojang.serialization.Codec<T> method_39673() {
        return class_2960.field_25139.comapFlatMap(id -> {
            T value = method_10223(id);
            return value != null ? com.mojang.serialization.DataResult.success(value)
                    : com.mojang.serialization.DataResult.error(() -> "Unknown registry key in " + method_30517() + ": " + id);
        }, this::method_10221);
    }

    default Optional<class_6880.class_6883<T>> method_39673(class_5819 random) {
        java.util.List<class_6880.class_6883<T>> all = method_40270().toList();
        return all.isEmpty() ? Optional.empty() : Optional.of(all.get(random.method_43048(all.size())));
    }

    /** register(registry, id, value). */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        return method_39197(registry, class_5321.method_29179(registry.method_30517(), id), value);
    }

    /** register(registry, "id", value). */
    static <T> T method_10226(class_2378<? super T> registry, String id, T value) {
        return method_10230((class_2378<Object>) registry, class_2960.method_60654(id), value);
    }

    /** register(registry, key, value). */
    @SuppressWarnings("unchecked")
    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        ((class_2370<V>) registry).method_10272(key, value);
        return value;
    }

    /** registerReference(registry, key, value). */
    @SuppressWarnings("unchecked")
    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_5321<T> key, T value) {
        // Only class_2370 registries can be registered into here, since the cast throws for any
        // other implementation; Minecraft casts to its writable registry interface instead.
        return ((class_2370<T>) registry).method_10272(key, value);
    }

    /** registerReference(registry, id, value): the form the mod calls with an id. */
    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
        return method_47985(registry, class_5321.method_29179(registry.method_30517(), id), value);
    }

    /** registerReference(registry, id, value). */
    static <T> class_6880.class_6883<T> method_47984(class_2378<T> registry, class_2960 id, T value) {
        return method_47985(registry, class_5321.method_29179(registry.method_30517(), id), value);
    }
}
