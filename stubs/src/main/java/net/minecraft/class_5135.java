// Stand-in for Minecraft's DefaultAttributes (class_5135): only what this mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Default attribute suppliers by entity type. Loaders register the mod's suppliers here; living
 * types without one get the plain living-entity attributes.
 */
public final class class_5135 {
    private static final Map<class_1299<?>, class_5132> SUPPLIERS = new HashMap<>();

    private class_5135() {
    }

    /** getSupplier */
    public static class_5132 method_26873(class_1299<? extends class_1309> type) {
        class_5132 supplier = SUPPLIERS.get(type);
        return supplier != null ? supplier : class_1308.method_26828().method_26866();
    }

    /** hasSupplier */
    public static boolean method_26875(class_1299<?> type) {
        return SUPPLIERS.containsKey(type);
    }

    /** Registers the supplier of a type (what loaders' attribute registries write to). */
    public static void put(class_1299<? extends class_1309> type, class_5132 supplier) {
        SUPPLIERS.put(type, supplier);
    }
}
