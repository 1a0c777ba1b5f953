// Stand-in for NeoForge's LivingEvent: only what this mod calls.
package net.neoforged.neoforge.event.entity.living;

public class LivingEvent {
    public static class LivingVisibilityEvent {
    }
}
