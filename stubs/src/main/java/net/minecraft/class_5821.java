// Stand-in for Minecraft's FeaturePlaceContext (class_5821): only what this mod calls.
package net.minecraft;

import java.util.Optional;

/** Where and with what a feature is being placed. */
public class class_5821<FC extends class_3037> {
    private final Optional<class_2975<?, ?>> topFeature;
    private final class_5281 level;
    private final class_2794 chunkGenerator;
    private final class_5819 random;
    private final class_2338 origin;
    private final FC config;

    public class_5821(Optional<class_2975<?, ?>> topFeature, class_5281 level, class_2794 chunkGenerator, class_5819 random, class_2338 origin, FC config) {
        this.topFeature = topFeature;
        this.level = level;
        this.chunkGenerator = chunkGenerator;
        this.random = random;
        this.origin = origin;
        this.config = config;
    }

    public Optional<class_2975<?, ?>> method_36441() {
        return topFeature;
    }

    public class_5281 method_33652() {
        return level;
    }

    public class_2794 method_33653() {
        return chunkGenerator;
    }

    public class_5819 method_33654() {
        return random;
    }

    public class_2338 method_33655() {
        return origin;
    }

    public FC method_33656() {
        return config;
    }
}
