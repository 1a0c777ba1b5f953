// Stand-in for Minecraft's SimpleRegistry (class_2370): insertion-ordered maps from id, key and raw id to value.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
    private final List<T> rawIds = new ArrayList<>();
    private final Map<class_6862<T>, List<class_6880.class_6883<T>>> tags = new LinkedHashMap<>();
    private final Map<class_2960, class_2960> aliases = new LinkedHashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key, com.mojang.serialization.Lifecycle lifecycle) {
        this.key = key;
    }

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    /** add(key, value): binds the key's reference (created earlier by a lookup or now) to the value. */
    public synchronized class_6880.class_6883<T> method_10272(class_5321<T> key, T value) {
        // Unlike Minecraft's registry, this one has no frozen state, so it keeps taking new
        // entries at any time; Minecraft's registry throws once it is frozen.
        if (value == null) throw new NullPointerException("Registering null under " + key);
        class_6880.class_6883<T> ref = byId.get(key.method_29177());
        if (ref != null && ref.method_40227())
            throw new IllegalStateException("Adding duplicate key '" + key + "' to registry " + this.key);
        if (byValue.containsKey(value))
            throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + this.key);
        if (ref == null) {
            ref = new class_6880.class_6883<>(this, key, value);
            byId.put(key.method_29177(), ref);
        } else {
            ref.bind(value);
        }
        byValue.put(value, ref);
        rawIds.add(value);
        net.fabricmc.fabric.api.event.registry.RegistryEntryAddedCallback.entryAdded(this, ref);
        return ref;
    }

    public class_5321<? extends class_2378<T>> method_30517() { return key; }
    public T method_10223(class_2960 id) {
        class_6880.class_6883<T> ref = byId.get(id);
        if (ref == null && aliases.containsKey(id)) ref = byId.get(aliases.get(id));
        return ref != null && ref.method_40227() ? ref.comp_349() : null;
    }
    public T method_29107(class_5321<T> key) { return key == null ? null : method_10223(key.method_29177()); }
    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref == null ? null : ref.method_40237().method_29177();
    }
    public Optional<class_5321<T>> method_29113(T value) {
        return Optional.ofNullable(byValue.get(value)).map(class_6880.class_6883::method_40237);
    }
    /**
     * The raw id is found with equals by a linear scan of the list, whereas Minecraft's registry
     * looks values up by identity.
     */
    public int method_10206(T value) { return rawIds.indexOf(value); }
    public T method_10200(int rawId) { return rawId >= 0 && rawId < rawIds.size() ? rawIds.get(rawId) : null; }
    public boolean method_10250(class_2960 id) { return method_10223(id) != null; }
    public boolean method_35842(class_5321<T> key) { return method_29107(key) != null; }
    public Set<class_2960> method_10235() {
        Set<class_2960> ids = new java.util.LinkedHashSet<>();
        byId.forEach((id, ref) -> { if (ref.method_40227()) ids.add(id); });
        return ids;
    }
    public Set<Map.Entry<class_5321<T>, T>> method_29722() {
        Map<class_5321<T>, T> entries = new LinkedHashMap<>();
        byId.values().forEach(ref -> { if (ref.method_40227()) entries.put(ref.method_40237(), ref.comp_349()); });
        return entries.entrySet();
    }
    /** getEntry(key): the reference once registered. */
    public Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key) {
        class_6880.class_6883<T> ref = byId.get(key.method_29177());
        return ref != null && ref.method_40227() ? Optional.of(ref) : Optional.empty();
    }
    public Optional<class_6880.class_6883<T>> method_10210(class_2960 id) {
        return method_40264(class_5321.method_29179(key, id));
    }
    public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref != null ? ref : class_6880.method_40223(value);
    }
    public Stream<class_6880.class_6883<T>> method_40270() {
        return byId.values().stream().filter(class_6880.class_6883::method_40227);
    }
    public Stream<class_6880.class_6883<T>> method_40286(class_6862<T> tag) {
        return tags.getOrDefault(tag, List.of()).stream();
    }
    public synchronized void bindTag(class_6862<T> tag, Collection<class_5321<T>> keys) {
        List<class_6880.class_6883<T>> refs = new ArrayList<>();
        for (class_5321<T> k : keys) method_40264(k).ifPresent(refs::add);
        List<class_6880.class_6883<T>> old = tags.put(tag, refs);
        if (old != null) old.forEach(r -> r.tags.remove(tag));
        refs.forEach(r -> r.tags.add(tag));
    }
    /** NeoForge registry alias (retired id -> replacement id). */
    @Override
    public synchronized void addAlias(class_2960 from, class_2960 to) {
        aliases.put(from, to);
    }
    public Iterator<T> iterator() { return method_10220().iterator(); }
    @Override public String toString() { return "Registry[" + key.method_29177() + "]"; }
}
