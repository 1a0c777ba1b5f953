// Stand-in for NeoForge's RegisterShadersEvent: only what this mod calls.
package net.neoforged.neoforge.client.event;

public class RegisterShadersEvent {
}
