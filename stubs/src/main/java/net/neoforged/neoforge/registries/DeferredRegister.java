// Stand-in for NeoForge's DeferredRegister: entries and aliases kept until the RegisterEvent of its registry,
// which creates each value and puts it in the registry.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final class_5321<? extends class_2378<T>> registryKey;
    private final String namespace;
    private final Map<class_2960, Function<class_2960, ? extends T>> entries = new LinkedHashMap<>();
    private final Map<class_2960, T> values = new LinkedHashMap<>();
    private final Map<class_2960, class_2960> aliases = new LinkedHashMap<>();
    private boolean seenRegisterEvent;
    private boolean registeredEventBus;

    protected DeferredRegister(class_5321<? extends class_2378<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(class_5321<? extends class_2378<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public <I extends T> Supplier<I> register(String name, Supplier<? extends I> supplier) {
        return register(name, id -> supplier.get());
    }

    @SuppressWarnings("unchecked")
    public <I extends T> Supplier<I> register(String name, Function<class_2960, ? extends I> factory) {
        if (seenRegisterEvent) {
            throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
        }
        class_2960 id = class_2960.method_60655(namespace, name);
        if (entries.putIfAbsent(id, factory) != null) {
            throw new IllegalArgumentException("Duplicate registration " + name);
        }
        // Unlike NeoForge's DeferredHolder, this supplier reads this register's own values map,
        // which is filled only when the RegisterEvent calls the factory; before that it throws
        // IllegalStateException.
        return () -> {
            T value = values.get(id);
            if (value == null) throw new IllegalStateException("Registry entry not present: " + id);
            return (I) value;
        };
    }

    public void addAlias(class_2960 from, class_2960 to) {
        aliases.put(from, to);
    }

    public Map<class_2960, class_2960> getAliases() {
        return Map.copyOf(aliases);
    }

    /**
     * Gives the ids, where NeoForge's getEntries gives the holder of each entry.
     */
    public Collection<class_2960> getEntries() {
        return List.copyOf(entries.keySet());
    }

    /** The value created for an id, once its RegisterEvent has run. */
    public T getValue(class_2960 id) {
        return values.get(id);
    }

    public class_5321<? extends class_2378<T>> getRegistryKey() {
        return registryKey;
    }

    public String getNamespace() {
        return namespace;
    }

    /** Listens for the RegisterEvent of its registry on the mod bus; a register can join one bus only. */
    public void register(IEventBus bus) {
        if (registeredEventBus) {
            throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
        }
        registeredEventBus = true;
        bus.addListener(RegisterEvent.class, this::addEntries);
    }

    private void addEntries(RegisterEvent event) {
        if (!event.getRegistryKey().equals(registryKey)) {
            return;
        }
        seenRegisterEvent = true;
        List<class_2960> ids = new ArrayList<>(entries.keySet());
        for (class_2960 id : ids) {
            event.register(registryKey, id, () -> {
                T value = entries.get(id).apply(id);
                values.put(id, value);
                return value;
            });
        }
        @SuppressWarnings("unchecked")
        class_2378<T> registry = (class_2378<T>) event.getRegistry();
        if (registry != null) {
            aliases.forEach(registry::addAlias);
        }
    }
}
