// Stand-in for NeoForge's FurnaceFuelBurnTimeEvent: only what this mod calls.
package net.neoforged.neoforge.event.furnace;

public class FurnaceFuelBurnTimeEvent {
}
