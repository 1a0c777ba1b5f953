// Stand-in for NeoForge's RegisterClientCommandsEvent: only what this mod calls.
package net.neoforged.neoforge.client.event;

public class RegisterClientCommandsEvent {
}
