// Stand-in for NeoForge's MovementInputUpdateEvent: only what this mod calls.
package net.neoforged.neoforge.client.event;

public class MovementInputUpdateEvent {
}
