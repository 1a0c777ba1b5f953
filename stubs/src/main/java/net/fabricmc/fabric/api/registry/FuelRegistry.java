// Stand-in for Fabric API's FuelRegistry: burn times of items (ticks); a removed item burns for 0.
package net.fabricmc.fabric.api.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1792;

public final class FuelRegistry {
    public static final FuelRegistry INSTANCE = new FuelRegistry();
    private final Map<class_1792, Integer> burnTimes = new LinkedHashMap<>();

    private FuelRegistry() {
    }

    public void add(class_1792 item, Integer burnTime) {
        if (burnTime < 0 || burnTime > 32767) {
            throw new IllegalArgumentException("Burn time " + burnTime + " of " + item + " is outside 0..32767");
        }
        burnTimes.put(item, burnTime);
    }

    public void remove(class_1792 item) {
        burnTimes.put(item, 0);
    }

    /** The burn time, or null when nothing was set for the item. */
    public Integer get(class_1792 item) {
        return burnTimes.get(item);
    }
}
