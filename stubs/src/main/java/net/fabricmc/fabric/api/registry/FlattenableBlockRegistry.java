// Stand-in for Fabric API's FlattenableBlockRegistry: which block a shovel flattens into which state.
package net.fabricmc.fabric.api.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2248;
import net.minecraft.class_2680;

public final class FlattenableBlockRegistry {
    private static final Map<class_2248, class_2680> FLATTENED = new LinkedHashMap<>();

    private FlattenableBlockRegistry() {
    }

    public static void register(class_2248 input, class_2680 flattened) {
        FLATTENED.put(input, flattened);
    }

    /** The flattened state for a block, or null. */
    public static class_2680 getFlattenedState(class_2248 input) {
        return FLATTENED.get(input);
    }
}
