// Stand-in for Minecraft's BiomeEffects / BiomeSpecialEffects (class_4763): a biome's colours and ambience.
package net.minecraft;

import java.util.Optional;

public class class_4763 {
    private final int fogColor;
    private final int waterColor;
    private final int waterFogColor;
    private final int skyColor;
    private final Optional<Integer> foliageColor;
    private final Optional<Integer> grassColor;
    private final class_5486 grassColorModifier;
    private final Optional<class_4761> particleConfig;
    private final Optional<class_6880<class_3414>> loopSound;
    private final Optional<class_4968> moodSound;
    private final Optional<class_4967> additionsSound;
    private final Optional<class_5195> music;

    private class_4763(class_4764 b) {
        this.fogColor = b.fogColor;
        this.waterColor = b.waterColor;
        this.waterFogColor = b.waterFogColor;
        this.skyColor = b.skyColor;
        this.foliageColor = b.foliageColor;
        this.grassColor = b.grassColor;
        this.grassColorModifier = b.grassColorModifier;
        this.particleConfig = b.particleConfig;
        this.loopSound = b.loopSound;
        this.moodSound = b.moodSound;
        this.additionsSound = b.additionsSound;
        this.music = b.music;
    }

    public int method_24387() { return fogColor; }
    public int method_24388() { return waterColor; }
    public int method_24389() { return waterFogColor; }
    public int method_30810() { return skyColor; }
    public Optional<Integer> method_30811() { return foliageColor; }
    public Optional<Integer> method_30812() { return grassColor; }
    public class_5486 method_30814() { return grassColorModifier; }
    public Optional<class_4761> method_24390() { return particleConfig; }
    public Optional<class_6880<class_3414>> method_24939() { return loopSound; }
    public Optional<class_4968> method_24940() { return moodSound; }
    public Optional<class_4967> method_24941() { return additionsSound; }
    public Optional<class_5195> method_27345() { return music; }

    /** How grass colour is adjusted. */
    public enum class_5486 {
        field_26426, field_26427, field_26428
    }

    /** Builds biome effects; fog, water, water fog and sky colours are required. */
    public static class class_4764 {
        private Integer fogColor;
        private Integer waterColor;
        private Integer waterFogColor;
        private Integer skyColor;
        private Optional<Integer> foliageColor = Optional.empty();
        private Optional<Integer> grassColor = Optional.empty();
        private class_5486 grassColorModifier = class_5486.field_26426;
        private Optional<class_4761> particleConfig = Optional.empty();
        private Optional<class_6880<class_3414>> loopSound = Optional.empty();
        private Optional<class_4968> moodSound = Optional.empty();
        private Optional<class_4967> additionsSound = Optional.empty();
        private Optional<class_5195> music = Optional.empty();

        public class_4764 method_24392(int color) { fogColor = color; return this; }
        public class_4764 method_24395(int color) { waterColor = color; return this; }
        public class_4764 method_24397(int color) { waterFogColor = color; return this; }
        public class_4764 method_30820(int color) { skyColor = color; return this; }
        public class_4764 method_30821(int color) { foliageColor = Optional.of(color); return this; }
        public class_4764 method_30822(int color) { grassColor = Optional.of(color); return this; }
        public class_4764 method_30818(class_5486 modifier) { grassColorModifier = modifier; return this; }
        public class_4764 method_24393(class_4761 config) { particleConfig = Optional.of(config); return this; }
        public class_4764 method_24942(class_6880<class_3414> sound) { loopSound = Optional.of(sound); return this; }
        public class_4764 method_24943(class_4968 sound) { moodSound = Optional.of(sound); return this; }
        public class_4764 method_24944(class_4967 sound) { additionsSound = Optional.of(sound); return this; }
        public class_4764 method_27346(class_5195 sound) { music = Optional.of(sound); return this; }

        public class_4763 method_24391() {
            // Like Minecraft, this throws IllegalStateException when the fog, water, water fog or
            // sky colour was never set. Unlike Minecraft, whose message names the one missing
            // colour, this stub gives a single message for any of the four, ending in the
            // builder's default Object string.
            if (fogColor == null || waterColor == null || waterFogColor == null || skyColor == null) {
                throw new IllegalStateException("Missing biome effect colours: " + this);
            }
            return new class_4763(this);
        }
    }
}
