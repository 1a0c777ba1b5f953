// Stand-in for NeoForge's MobSpawnEvent: only what this mod calls.
package net.neoforged.neoforge.event.entity.living;

public class MobSpawnEvent {
    public static class PositionCheck {
        public static class Result {
        }
    }
}
