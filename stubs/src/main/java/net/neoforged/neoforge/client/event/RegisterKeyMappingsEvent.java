// Stand-in for NeoForge's RegisterKeyMappingsEvent: only what this mod calls.
package net.neoforged.neoforge.client.event;

public class RegisterKeyMappingsEvent {
}
