// Stand-in for NeoForge's RegisterCapabilitiesEvent: only what this mod calls.
package net.neoforged.neoforge.capabilities;

public class RegisterCapabilitiesEvent {
}
