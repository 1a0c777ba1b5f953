// Stand-in for NeoForge's ModContainer: only what this mod calls.
package net.neoforged.fml;

public class ModContainer {
}
