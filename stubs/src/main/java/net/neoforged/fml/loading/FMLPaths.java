// Stand-in for NeoForge's FMLPaths: only what this mod calls.
package net.neoforged.fml.loading;

public class FMLPaths {
}
