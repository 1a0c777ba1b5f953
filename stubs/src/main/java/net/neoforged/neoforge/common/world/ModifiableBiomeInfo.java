// Stand-in for NeoForge's ModifiableBiomeInfo: a biome's original settings and the modified copy biome modifiers
// made (read through get()).
package net.neoforged.neoforge.common.world;

import net.minecraft.class_1959;
import net.minecraft.class_4763;
import net.minecraft.class_5483;
import net.minecraft.class_5485;

public class ModifiableBiomeInfo {
    private final BiomeInfo originalBiomeInfo;
    private BiomeInfo modifiedBiomeInfo;

    public ModifiableBiomeInfo(BiomeInfo originalBiomeInfo) {
        this.originalBiomeInfo = originalBiomeInfo;
    }

    /** The modified settings once modifiers ran, else the original ones. */
    public BiomeInfo get() {
        return modifiedBiomeInfo != null ? modifiedBiomeInfo : originalBiomeInfo;
    }

    public BiomeInfo getOriginalBiomeInfo() {
        return originalBiomeInfo;
    }

    public record BiomeInfo(class_1959.class_5482 climateSettings, class_4763 effects, class_5485 generationSettings,
            class_5483 mobSpawnSettings) {
    }
}
