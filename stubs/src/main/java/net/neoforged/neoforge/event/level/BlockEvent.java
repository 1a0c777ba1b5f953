// Stand-in for NeoForge's BlockEvent: only what this mod calls.
package net.neoforged.neoforge.event.level;

public class BlockEvent {
    public static class BlockToolModificationEvent {
    }
    public static class BreakEvent {
    }
    public static class EntityPlaceEvent {
    }
    public static class FarmlandTrampleEvent {
    }
}
