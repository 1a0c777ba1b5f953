// Stand-in for Minecraft's StateHolder (class_2688): only what this mod calls.
package net.minecraft;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * A state of an owner (a block or a fluid): one value per property. All states of an owner are
 * built up front by its class_2689 state definition, and setValue looks the neighbour up there, so
 * states can be compared with ==.
 */
public abstract class class_2688<O, S> {
    protected final O field_24739;
    private final Map<class_2769<?>, Comparable<?>> values;
    private Map<Map<class_2769<?>, Comparable<?>>, S> table = Map.of();

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> values) {
        this.field_24739 = owner;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    /** Called by the state definition once every state of the owner exists. */
    void theabyss$setTable(Map<Map<class_2769<?>, Comparable<?>>, S> table) {
        this.table = table;
    }

    public Map<class_2769<?>, Comparable<?>> method_11656() {
        return values;
    }

    public boolean method_28498(class_2769<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null)
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + field_24739);
        return (T) value;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> Optional<T> method_28500(class_2769<T> property) {
        return Optional.ofNullable((T) values.get(property));
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property))
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + field_24739);
        if (!property.method_11898().contains(value))
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + field_24739);
        Map<class_2769<?>, Comparable<?>> key = new HashMap<>(values);
        key.put(property, value);
        S state = table.get(key);
        if (state == null)
            throw new IllegalStateException("No state " + key + " for " + field_24739);
        return state;
    }

    /** setValue only when the property exists, otherwise this state. */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>, V extends T> S method_47968(class_2769<T> property, V value) {
        return values.containsKey(property) ? method_11657(property, value) : (S) this;
    }

    /** The next value of property, wrapping around. */
    public <T extends Comparable<T>> S method_28493(class_2769<T> property) {
        java.util.List<T> all = new java.util.ArrayList<>(property.method_11898());
        int i = all.indexOf(method_11654(property));
        return method_11657(property, all.get((i + 1) % all.size()));
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder(String.valueOf(field_24739));
        if (!values.isEmpty()) {
            b.append('[');
            boolean first = true;
            for (Map.Entry<class_2769<?>, Comparable<?>> e : values.entrySet()) {
                if (!first) b.append(',');
                first = false;
                b.append(e.getKey().method_11899()).append('=').append(e.getValue());
            }
            b.append(']');
        }
        return b.toString();
    }
}
