// Stand-in for Fabric's BiomeSelectors: only what this mod calls.
package net.fabricmc.fabric.api.biome.v1;

public class BiomeSelectors {
}
