// Stand-in for Fabric API's DimensionRenderingRegistry: the special effects (sky, fog) of dimension types.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_5294;

public final class DimensionRenderingRegistry {
    private static final Map<class_2960, class_5294> EFFECTS = new LinkedHashMap<>();

    private DimensionRenderingRegistry() {
    }

    public static void registerDimensionEffects(class_2960 key, class_5294 effects) {
        if (EFFECTS.putIfAbsent(key, effects) != null) {
            throw new IllegalStateException("Dimension effects " + key + " are already registered");
        }
    }

    public static class_5294 getDimensionEffects(class_2960 key) {
        return EFFECTS.get(key);
    }
}
