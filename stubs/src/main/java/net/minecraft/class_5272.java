// Stand-in for Minecraft's ItemProperties (class_5272): item model properties, per item or for every item.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5272 {
    private static final Map<class_2960, class_6395> GENERIC = new HashMap<>();
    private static final Map<class_1792, Map<class_2960, class_6395>> PER_ITEM = new HashMap<>();

    private class_5272() {
    }

    /** register(item, id, property). */
    public static void method_27879(class_1792 item, class_2960 id, class_6395 property) {
        PER_ITEM.computeIfAbsent(item, i -> new HashMap<>()).put(id, property);
    }

    /** registerGeneric(id, property). */
    public static class_6395 method_27881(class_2960 id, class_6395 property) {
        GENERIC.put(id, property);
        return property;
    }

    /** getProperty(item, id): the item's own property, else the generic one. */
    public static class_6395 method_27878(class_1792 item, class_2960 id) {
        class_6395 own = PER_ITEM.getOrDefault(item, Map.of()).get(id);
        return own != null ? own : GENERIC.get(id);
    }
}
