// Stand-in for Minecraft's Biome (class_1959): only what this mod calls.
package net.minecraft;

public class class_1959 implements net.neoforged.neoforge.common.extensions.IBiomeExtension {
    /** CODEC of biome holders: the biome's id in the biome registry. */
    public static final com.mojang.serialization.Codec<class_6880<class_1959>> field_24677 = class_2975.theabyss$holderCodec("worldgen/biome");
    private class_5482 field_26393;
    private class_4763 field_22039;
    private class_5485 generationSettings;
    private class_5483 spawnSettings;

    public class_1959() {
    }

    /** Stand-in constructor: a biome of these settings. */
    public class_1959(class_5482 climateSettings, class_4763 effects, class_5485 generationSettings, class_5483 spawnSettings) {
        this.field_26393 = climateSettings;
        this.field_22039 = effects;
        this.generationSettings = generationSettings;
        this.spawnSettings = spawnSettings;
    }

    /** getSpecialEffects. */
    public class_4763 method_24377() {
        return field_22039;
    }

    /** getGenerationSettings. */
    public class_5485 method_30970() {
        return generationSettings;
    }

    /** hasPrecipitation: whether rain or snow falls here (yes, unless the climate says no). */
    public boolean method_48163() {
        return field_26393 == null || field_26393.precipitation();
    }

    /** getGrassColorAt(x, z): the effects' grass colour, else the colour map's default (no colour map is loaded). */
    public int method_8711(double x, double z) {
        return field_22039 != null && field_22039.method_30812().isPresent() ? field_22039.method_30812().get() : class_1933.method_49724();
    }

    /** getFoliageColor: the effects' foliage colour, else the default foliage colour. */
    public int method_8698() {
        return field_22039 != null && field_22039.method_30811().isPresent() ? field_22039.method_30811().get() : -12012264;
    }

    /** getMobSettings. */
    public class_5483 method_30966() {
        return spawnSettings;
    }

    public static class class_5484 {
    }
    /** Stand-in for Biome.ClimateSettings: precipitation, temperature, temperature modifier and downfall of a biome. */
    public record class_5482(boolean precipitation, float temperature, class_5484 temperatureModifier, float downfall) {
        /** Stand-in: a climate with rain or snow and the plains' temperature and downfall. */
        public class_5482() {
            this(true, 0.8F, null, 0.4F);
        }
    }
}
