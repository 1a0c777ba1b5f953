// Stand-in for NeoForge's ModifiableBiomeInfo: only what this mod calls.
package net.neoforged.neoforge.common.world;

public class ModifiableBiomeInfo {
    public static class BiomeInfo {
    }
}
