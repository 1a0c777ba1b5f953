// Stand-in for NeoForge's ComputeFovModifierEvent: only what this mod calls.
package net.neoforged.neoforge.client.event;

public class ComputeFovModifierEvent {
}
