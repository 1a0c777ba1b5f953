// Stand-in for Minecraft's SpawnPlacements (class_1317): only what this mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Where and when each entity type may spawn naturally: placement type, heightmap and a rule. */
public class class_1317 {
    /** DATA_BY_TYPE */
    private static final Map<class_1299<?>, class_1318> field_6313 = new HashMap<>();

    static {
        // The vanilla rule of the vanilla type the mod extends: polar bears spawn on ground in light.
        method_20637(class_1299.field_6042, class_9169.field_48745, class_2902.class_2903.field_13203,
                (type, level, spawnType, pos, random) -> !level.method_8320(pos.method_10074()).method_26215() && level.method_22339(pos) > 8);
    }

    /** register: a type may be registered only once. */
    public static <T extends class_1308> void method_20637(class_1299<T> type, class_9168 placementType, class_2902.class_2903 heightmap, class_4306<T> predicate) {
        class_1318 old = field_6313.put(type, new class_1318(heightmap, placementType, predicate));
        if (old != null) {
            throw new IllegalStateException("Duplicate spawn restriction registry for " + type);
        }
    }

    /** Removes a type's entry (loaders re-register merged rules). */
    public static void remove(class_1299<?> type) {
        field_6313.remove(type);
    }

    /** The raw table, as loaders' registration reads it. */
    public static Map<class_1299<?>, class_1318> data() {
        return field_6313;
    }

    /**
     * Merges a loader's registration into the table, as NeoForge's spawn placement event does: a
     * type without a rule needs a placement type and heightmap; REPLACE swaps the rule (and any
     * given placement type or heightmap), AND and OR combine it with the rule in place.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends class_1297> void merge(class_1299<T> type, class_9168 placementType, class_2902.class_2903 heightmap, class_4306<T> predicate, String operation) {
        class_1318 old = field_6313.get(type);
        if (old == null) {
            if (placementType == null || heightmap == null) {
                throw new NullPointerException("Registering a new spawn predicate requires a placement type and a heightmap: " + type);
            }
            field_6313.put(type, new class_1318(heightmap, placementType, predicate));
            return;
        }
        class_4306<T> before = (class_4306<T>) old.comp_2255();
        class_4306<T> merged = switch (operation) {
            case "AND" -> (t, level, spawnType, pos, random) -> before.test(t, level, spawnType, pos, random) && predicate.test(t, level, spawnType, pos, random);
            case "OR" -> (t, level, spawnType, pos, random) -> before.test(t, level, spawnType, pos, random) || predicate.test(t, level, spawnType, pos, random);
            default -> predicate;
        };
        boolean replace = "REPLACE".equals(operation);
        field_6313.put(type, new class_1318(replace && heightmap != null ? heightmap : old.comp_2253(),
                replace && placementType != null ? placementType : old.comp_2254(), (class_4306) merged));
    }

    /** getPlacementType */
    public static class_9168 method_6159(class_1299<?> type) {
        class_1318 data = field_6313.get(type);
        return data == null ? class_9169.field_48742 : data.comp_2254();
    }

    /** getHeightmapType */
    public static class_2902.class_2903 method_6160(class_1299<?> type) {
        class_1318 data = field_6313.get(type);
        return data == null ? class_2902.class_2903.field_13203 : data.comp_2253();
    }

    /** checkSpawnRules: true when the type has no rule. */
    @SuppressWarnings("unchecked")
    public static <T extends class_1297> boolean method_20638(class_1299<T> type, class_5425 level, class_3730 spawnType, class_2338 pos, class_5819 random) {
        class_1318 data = field_6313.get(type);
        return data == null || ((class_4306<T>) data.comp_2255()).test(type, level, spawnType, pos, random);
    }

    /** SpawnPlacements.Data */
    public record class_1318(class_2902.class_2903 comp_2253, class_9168 comp_2254, class_4306<?> comp_2255) {
    }

    /** SpawnPlacements.SpawnPredicate */
    @FunctionalInterface
    public interface class_4306<T extends class_1297> {
        boolean test(class_1299<T> type, class_5425 level, class_3730 spawnType, class_2338 pos, class_5819 random);
    }
}
