// Stand-in for Fabric API's StrippableBlockRegistry: which log an axe strips into which block.
package net.fabricmc.fabric.api.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2248;

public final class StrippableBlockRegistry {
    private static final Map<class_2248, class_2248> STRIPPED = new LinkedHashMap<>();

    private StrippableBlockRegistry() {
    }

    public static void register(class_2248 input, class_2248 stripped) {
        STRIPPED.put(input, stripped);
    }

    /** The stripped block for a block, or null. */
    public static class_2248 getStripped(class_2248 input) {
        return STRIPPED.get(input);
    }
}
