// Stand-in for NeoForge's VanillaGameEvent: only what this mod calls.
package net.neoforged.neoforge.event;

public class VanillaGameEvent {
}
