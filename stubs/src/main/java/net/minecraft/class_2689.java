// Stand-in for Minecraft's StateDefinition (class_2689): only what this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Every state of one owner, built from its properties (the product of their values). */
public class class_2689<O, S extends class_2688<O, S>> {
    private final O owner;
    private final Map<String, class_2769<?>> properties;
    private final List<S> states;

    /** Creates one state from the owner and its property values. */
    public interface class_2691<O, S> {
        S create(O owner, Map<class_2769<?>, Comparable<?>> values);
    }

    private class_2689(O owner, Map<String, class_2769<?>> properties, class_2691<O, S> factory) {
        this.owner = owner;
        this.properties = Collections.unmodifiableMap(properties);
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        // Properties keep the order they were added in, whereas the game sorts them by name, so
        // state order and the first state may differ from the game's.
        for (class_2769<?> property : properties.values()) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> combo : combos)
                for (Comparable<?> value : property.method_11898()) {
                    Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(combo);
                    m.put(property, value);
                    next.add(m);
                }
            combos = next;
        }
        List<S> all = new ArrayList<>();
        Map<Map<class_2769<?>, Comparable<?>>, S> table = new HashMap<>();
        for (Map<class_2769<?>, Comparable<?>> combo : combos) {
            S state = factory.create(owner, combo);
            all.add(state);
            table.put(new HashMap<>(combo), state);
        }
        for (S state : all)
            state.theabyss$setTable(table);
        this.states = Collections.unmodifiableList(all);
    }

    /** The first state (every property at its first value). */
    public S method_11664() { return states.get(0); }

    public List<S> method_11662() { return states; }

    public O method_11660() { return owner; }

    public Collection<class_2769<?>> method_11659() { return properties.values(); }

    public class_2769<?> method_11663(String name) { return properties.get(name); }

    /** Collects the properties of an owner's states. */
    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final Map<String, class_2769<?>> properties = new LinkedHashMap<>();

        public class_2690(O owner) { this.owner = owner; }

        public class_2690<O, S> method_11667(class_2769<?>... added) {
            for (class_2769<?> property : added) {
                // Only duplicate names are refused here; the game also rejects badly formed names
                // and properties with fewer than two values.
                if (properties.containsKey(property.method_11899()))
                    throw new IllegalArgumentException("Duplicate property " + property + " on " + owner);
                properties.put(property.method_11899(), property);
            }
            return this;
        }

        public class_2689<O, S> method_11668(class_2691<O, S> factory) {
            return new class_2689<>(owner, properties, factory);
        }
    }
}
