// Stand-in for Minecraft's DataComponentMap (class_9323): only what this mod calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Component values by type; a plain map. */
public class class_9323 {
    public static final class_9323 field_49584 = new class_9323(Map.of());

    private final Map<class_9331<?>, Object> values;

    protected class_9323(Map<class_9331<?>, Object> values) {
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57829(class_9331<? extends T> type) {
        return (T) values.get(type);
    }

    public <T> T method_58695(class_9331<? extends T> type, T fallback) {
        T value = method_57829(type);
        return value != null ? value : fallback;
    }

    public boolean method_57832(class_9331<?> type) {
        return values.containsKey(type);
    }

    public Set<class_9331<?>> method_57831() {
        return values.keySet();
    }

    public int method_57837() {
        return values.size();
    }

    /** A mutable copy of the entries, for whoever builds on this map. */
    public Map<class_9331<?>, Object> entries() {
        return new LinkedHashMap<>(values);
    }

    public static class_9324 method_57827() {
        return new class_9324();
    }

    public static class class_9324 {
        private final Map<class_9331<?>, Object> values = new LinkedHashMap<>();

        public <T> class_9324 method_57840(class_9331<T> type, T value) {
            if (value == null)
                values.remove(type);
            else
                values.put(type, value);
            return this;
        }

        public class_9324 method_57841(class_9323 other) {
            values.putAll(other.values);
            return this;
        }

        public class_9323 method_57838() {
            return new class_9323(new LinkedHashMap<>(values));
        }
    }
}
