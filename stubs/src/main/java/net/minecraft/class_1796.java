// Stand-in for Minecraft's ItemCooldowns (class_1796): only what this mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private record Cooldown(int start, int end) {
    }

    private final Map<class_1792, Cooldown> cooldowns = new HashMap<>();
    private int tick;

    public boolean method_7904(class_1792 item) {
        return method_7905(item, 0.0F) > 0.0F;
    }

    /** The part of the cooldown still left, 1 just after it was set, 0 when over. */
    public float method_7905(class_1792 item, float partialTick) {
        Cooldown c = cooldowns.get(item);
        if (c == null)
            return 0.0F;
        float total = c.end - c.start;
        float left = c.end - (tick + partialTick);
        return Math.max(0.0F, Math.min(1.0F, left / total));
    }

    /** Advances one tick; the player's tick calls it. */
    public void method_7903() {
        tick++;
        cooldowns.values().removeIf(c -> c.end <= tick);
    }

    public void method_7906(class_1792 item, int ticks) {
        if (ticks <= 0)
            cooldowns.remove(item);
        else
            cooldowns.put(item, new Cooldown(tick, tick + ticks));
    }

    public void method_41524(class_1792 item) {
        cooldowns.remove(item);
    }
}
