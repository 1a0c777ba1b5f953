// Stand-in for NeoForge's RegisterEvent: only what this mod calls.
package net.neoforged.neoforge.registries;

public class RegisterEvent {
}
