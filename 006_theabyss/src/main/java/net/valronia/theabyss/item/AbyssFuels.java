/*
 * Collects fuel entries while items register and answers burn-time lookups by item. fuel() appends
 * to a list and drops the cached map. burnTime() rebuilds that map from forEach() on first use
 * after any change, then reads it without locking.
 */
package net.valronia.theabyss.item;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_7923;

import org.jspecify.annotations.Nullable;

/**
 * Registry for the mod's fuel items. Items register themselves via {@link #fuel}; the lookup
 * table by item is built lazily on first use.
 */
public final class AbyssFuels {
    /**
     * Burn times in ticks for callers to pass to fuel(); at 20 ticks per second, 200 is ten
     * seconds.
     */
    public static final int DRY_PLANTS = 100;
    public static final int WOOD_ITEMS_LARGE = 300;
    public static final int WOOD_ITEMS_SMALL = 200;
    public static final int WOOD_BLOCKS = 300;
    public static final int HANGING_SIGNS = 800;
    public static final int BOATS = 1200;

    private static final List<Entry> ENTRIES = new ArrayList<>();

    /**
     * Cache keyed by item identity; null until first lookup and again after every fuel() call.
     */
    private static volatile @Nullable Map<class_1792, Integer> byItem;

    private AbyssFuels() {
    }

    /**
     * Returns the supplier it was given, so it can wrap a registration expression directly.
     */
    public static synchronized <T extends Supplier<? extends class_1935>> T fuel(T item, int burnTicks) {
        ENTRIES.add(new Entry(item, burnTicks));
        byItem = null;
        return item;
    }

    public static synchronized void forEach(BiConsumer<class_1792, Integer> consumer) {
        for (Entry entry : ENTRIES) {
            // Suppliers are resolved on every call, so their items must exist by the time anyone
            // iterates.
            consumer.accept(entry.item().get().method_8389(), entry.burnTicks());
        }
    }

    public static boolean isModItem(class_1792 item) {
        // Compares only the registry namespace of the item's id.
        return class_7923.field_41178.method_10221(item).method_12836().equals("theabyss");
    }

    /**
     * Burn time in ticks registered for the stack's item, or -1 when the item is not a registered fuel.
     */
    public static int burnTime(class_1799 stack) {
        // The volatile field is read once, so the null check and the lookup use the same map.
        Map<class_1792, Integer> map = byItem;
        if (map == null) {
            map = new IdentityHashMap<>();
            Map<class_1792, Integer> target = map;
            // If one item is registered twice, the later put overwrites the earlier burn time.
            forEach(target::put);
            byItem = map;
        }
        Integer ticks = map.get(stack.method_7909());
        return ticks == null ? -1 : ticks;
    }

    private record Entry(Supplier<? extends class_1935> item, int burnTicks) {
    }
}
