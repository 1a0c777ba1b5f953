// Stand-in for NeoForge's RegisterPayloadHandlersEvent: only what this mod calls.
package net.neoforged.neoforge.network.event;

public class RegisterPayloadHandlersEvent {
}
