// Stand-in for NeoForge's RegisterGuiLayersEvent: only what this mod calls.
package net.neoforged.neoforge.client.event;

public class RegisterGuiLayersEvent {
}
