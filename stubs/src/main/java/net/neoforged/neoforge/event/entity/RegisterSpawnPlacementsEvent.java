// Stand-in for NeoForge's RegisterSpawnPlacementsEvent: only what this mod calls.
package net.neoforged.neoforge.event.entity;

public class RegisterSpawnPlacementsEvent {
    public static class Operation {
    }
}
