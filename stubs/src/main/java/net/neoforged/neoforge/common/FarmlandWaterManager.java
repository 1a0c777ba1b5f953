// Stand-in for NeoForge's FarmlandWaterManager: positions that count as watered farmland without water nearby.
package net.neoforged.neoforge.common;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.class_2338;
import net.minecraft.class_4538;

public final class FarmlandWaterManager {
    private static final Map<class_4538, Set<class_2338>> TICKETS = Collections.synchronizedMap(new WeakHashMap<>());

    private FarmlandWaterManager() {
    }

    /**
     * Keeps the position for good; NeoForge returns a ticket whose invalidation ends the watering.
     */
    public static void addWaterTicket(class_4538 level, class_2338 pos) {
        TICKETS.computeIfAbsent(level, l -> new HashSet<>()).add(pos.method_10062());
    }

    public static boolean hasBlockWaterTicket(class_4538 level, class_2338 pos) {
        Set<class_2338> positions = TICKETS.get(level);
        return positions != null && positions.contains(pos);
    }
}
