// Stand-in for NeoForge's IBiomeExtension: each biome's modifiable settings (original and modified copy).
package net.neoforged.neoforge.common.extensions;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1959;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;

/**
 * Builds each biome's info on first call and caches it in a synchronized weak map, reading the
 * climate settings by reflection; in NeoForge the biome holds this info itself.
 */
public interface IBiomeExtension {
    Map<IBiomeExtension, ModifiableBiomeInfo> INFO = Collections.synchronizedMap(new WeakHashMap<>());

    default ModifiableBiomeInfo modifiableBiomeInfo() {
        return INFO.computeIfAbsent(this, b -> {
            class_1959 biome = (class_1959) b;
            return new ModifiableBiomeInfo(new ModifiableBiomeInfo.BiomeInfo(climate(biome), biome.method_24377(),
                    biome.method_30970(), biome.method_30966()));
        });
    }

    private static class_1959.class_5482 climate(class_1959 biome) {
        for (Field field : class_1959.class.getDeclaredFields()) {
            if (field.getType() == class_1959.class_5482.class) {
                try {
                    field.setAccessible(true);
                    return (class_1959.class_5482) field.get(biome);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot read the climate settings of " + biome, e);
                }
            }
        }
        return null;
    }
}
