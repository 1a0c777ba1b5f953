// Stand-in for Minecraft's SynchedEntityData (class_2945): only what this mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * An entity's synced values by accessor. Setting a changed value marks it dirty and tells the
 * entity (onSyncedDataUpdated); with one process both sides read the same store.
 */
public class class_2945 {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();

    private final class_1297 entity;
    private final Map<Integer, DataItem<?>> items;
    private boolean dirty;

    private class_2945(class_1297 entity, Map<Integer, DataItem<?>> items) {
        this.entity = entity;
        this.items = items;
    }

    /** defineId: a new accessor for a class; ids continue after those of its superclasses. */
    public static synchronized <T> class_2940<T> method_12791(Class<?> owner, class_2941<T> serializer) {
        int id = nextId(owner);
        NEXT_ID.put(owner, id + 1);
        return new class_2940<>(id, serializer);
    }

    private static int nextId(Class<?> owner) {
        Integer own = NEXT_ID.get(owner);
        if (own != null) {
            return own;
        }
        Class<?> parent = owner.getSuperclass();
        return parent == null ? 0 : nextId(parent);
    }

    @SuppressWarnings("unchecked")
    private <T> DataItem<T> item(class_2940<T> accessor) {
        DataItem<T> item = (DataItem<T>) this.items.get(accessor.comp_2327());
        if (item == null) {
            throw new IllegalArgumentException("Data accessor " + accessor.comp_2327() + " is not defined for " + this.entity.getClass());
        }
        return item;
    }

    /** get */
    public <T> T method_12789(class_2940<T> accessor) {
        return this.item(accessor).value;
    }

    /** set */
    public <T> void method_12778(class_2940<T> accessor, T value) {
        this.method_49743(accessor, value, false);
    }

    /** set(accessor, value, force) */
    public <T> void method_49743(class_2940<T> accessor, T value, boolean force) {
        DataItem<T> item = this.item(accessor);
        if (force || !Objects.equals(value, item.value)) {
            item.value = value;
            item.dirty = true;
            this.dirty = true;
            this.entity.method_5674(accessor);
        }
    }

    /** isDirty */
    public boolean method_12786() {
        return this.dirty;
    }

    private static final class DataItem<T> {
        final class_2940<T> accessor;
        T value;
        boolean dirty;

        DataItem(class_2940<T> accessor, T value) {
            this.accessor = accessor;
            this.value = value;
        }
    }

    /** SynchedEntityData.Builder: entities define their values with their defaults. */
    public static class class_9222 {
        private final class_1297 entity;
        private final Map<Integer, DataItem<?>> items = new HashMap<>();

        public class_9222(class_1297 entity) {
            this.entity = entity;
        }

        /** define */
        public <T> class_9222 method_56912(class_2940<T> accessor, T value) {
            if (this.items.containsKey(accessor.comp_2327())) {
                throw new IllegalArgumentException("Duplicate id value for " + accessor.comp_2327() + "!");
            }
            this.items.put(accessor.comp_2327(), new DataItem<>(accessor, value));
            return this;
        }

        /** build */
        public class_2945 method_56914() {
            return new class_2945(this.entity, this.items);
        }
    }
}
