// Stand-in for NeoForge's RegisterClientExtensionsEvent: only what this mod calls.
package net.neoforged.neoforge.client.extensions.common;

public class RegisterClientExtensionsEvent {
}
