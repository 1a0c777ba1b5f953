// Stand-in for Minecraft's Brain (class_4095): memories by type, kept only for the types the owner registered.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_4095<E extends class_1309> {
    private final Map<class_4140<?>, Optional<?>> memories = new HashMap<>();

    /** Stand-in: registers a memory type (what a mob's brain provider does). */
    public void theabyss$register(class_4140<?> type) {
        memories.putIfAbsent(type, Optional.empty());
    }

    /** hasMemoryModule(type): registered for this brain. */
    public boolean method_18896(class_4140<?> type) {
        return memories.containsKey(type);
    }

    /** getOptionalRegisteredMemory(type) */
    @SuppressWarnings("unchecked")
    public <U> Optional<U> method_18904(class_4140<U> type) {
        Optional<?> value = memories.get(type);
        return value == null ? Optional.empty() : (Optional<U>) value;
    }

    /** forget(type) */
    public <U> void method_18875(class_4140<U> type) {
        if (memories.containsKey(type)) memories.put(type, Optional.empty());
    }

    /** remember(type, value): only registered types keep a value. */
    public <U> void method_18878(class_4140<U> type, U value) {
        if (memories.containsKey(type)) memories.put(type, Optional.ofNullable(value));
    }

    /** checkMemory(type, state) */
    public boolean method_18876(class_4140<?> type, class_4141 state) {
        Optional<?> value = memories.get(type);
        if (value == null) return false;
        return state == class_4141.field_18458 || (state == class_4141.field_18456) == value.isPresent();
    }
}
