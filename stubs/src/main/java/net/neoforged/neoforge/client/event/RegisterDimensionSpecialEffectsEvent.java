// Stand-in for NeoForge's RegisterDimensionSpecialEffectsEvent: only what this mod calls.
package net.neoforged.neoforge.client.event;

public class RegisterDimensionSpecialEffectsEvent {
}
