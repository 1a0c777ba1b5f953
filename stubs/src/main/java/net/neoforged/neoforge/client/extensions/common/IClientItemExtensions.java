// Stand-in for NeoForge's IClientItemExtensions: only what this mod calls.
package net.neoforged.neoforge.client.extensions.common;

public interface IClientItemExtensions {
}
