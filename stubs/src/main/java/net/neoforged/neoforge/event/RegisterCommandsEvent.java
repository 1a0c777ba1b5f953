// Stand-in for NeoForge's RegisterCommandsEvent: only what this mod calls.
package net.neoforged.neoforge.event;

public class RegisterCommandsEvent {
}
