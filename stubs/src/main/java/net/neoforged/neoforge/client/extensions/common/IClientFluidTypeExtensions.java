// Stand-in for NeoForge's IClientFluidTypeExtensions: only what this mod calls.
package net.neoforged.neoforge.client.extensions.common;

public interface IClientFluidTypeExtensions {
}
