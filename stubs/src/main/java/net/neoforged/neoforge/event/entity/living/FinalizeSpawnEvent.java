// Stand-in for NeoForge's FinalizeSpawnEvent: only what this mod calls.
package net.neoforged.neoforge.event.entity.living;

public class FinalizeSpawnEvent {
}
