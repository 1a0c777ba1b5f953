// Stand-in for Fabric API's FabricModelPredicateProviderRegistry: item model properties, per item or for all items.
package net.fabricmc.fabric.api.object.builder.v1.client.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6395;

public final class FabricModelPredicateProviderRegistry {
    private static final Map<class_2960, class_6395> GENERIC = new HashMap<>();
    private static final Map<class_1792, Map<class_2960, class_6395>> PER_ITEM = new HashMap<>();

    private FabricModelPredicateProviderRegistry() {
    }

    public static void register(class_2960 id, class_6395 provider) {
        GENERIC.put(id, provider);
    }

    public static void register(class_1792 item, class_2960 id, class_6395 provider) {
        PER_ITEM.computeIfAbsent(item, i -> new HashMap<>()).put(id, provider);
    }

    /** The item's own property, else the generic one, else null. */
    public static class_6395 get(class_1792 item, class_2960 id) {
        class_6395 own = PER_ITEM.getOrDefault(item, Map.of()).get(id);
        return own != null ? own : GENERIC.get(id);
    }
}
