// Stand-in for NeoForge's IMenuTypeExtension: only what this mod calls.
package net.neoforged.neoforge.common.extensions;

public class IMenuTypeExtension {
}
