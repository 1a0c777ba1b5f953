/*
 * Static pass-through to ServerHooks for reading a biome's settings as a BiomeInfo and storing a
 * changed copy. The usual flow is get, build a new BiomeInfo with some fields changed, then
 * setModified for the same biome.
 */
package net.valronia.theabyss.platform.common.world;

import net.minecraft.class_1959;
import net.minecraft.class_4763;
import net.minecraft.class_5483;
import net.minecraft.class_5485;
import net.valronia.theabyss.platform.services.ServerHooks;

/**
 * Reads a biome's current climate/effects/generation/mob-spawn settings and publishes a modified
 * copy through {@link ServerHooks}.
 */
public final class ModifiableBiomeInfo {
  private ModifiableBiomeInfo() {}

  /** Captures the biome's current dynamic settings. */
  public static BiomeInfo get(class_1959 biome) {
    return ServerHooks.get().biomeInfo(biome);
  }

  /** Records a modified settings copy for the biome. */
  public static void setModified(class_1959 biome, BiomeInfo info) {
    ServerHooks.get().setModifiedBiomeInfo(biome, info);
  }

  /**
   * Value holder for a biome's dynamic settings. The climate settings are an opaque platform value
   * round-tripped between {@link #get} and {@link #setModified}.
   */
  public record BiomeInfo(Object climateSettings,
                          class_4763 effects,
                          class_5485 generationSettings,
                          class_5483 mobSpawnSettings) {}
}
