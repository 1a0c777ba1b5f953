// Stand-in for Minecraft's ChunkGenerator (class_2794): only what this mod calls.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public abstract class class_2794 {
    /** The biome source. */
    protected final class_1966 field_12761;

    public class_2794(class_1966 biomeSource) {
        this.field_12761 = biomeSource;
    }

    public class_1966 method_12098() {
        return field_12761;
    }

    public class_7869 method_46696(class_7225<class_7059> structureSets, class_7138 randomState, long levelSeed) {
        // The structure sets argument is ignored and an empty stream is passed, so the state holds
        // no structure placements; the game builds it from those sets.
        return class_7869.method_46703(randomState, levelSeed, field_12761, java.util.stream.Stream.empty());
    }

    /** applyCarvers */
    public abstract void method_12108(class_3233 region, long seed, class_7138 randomState, class_4543 biomeManager,
            class_5138 structureManager, class_2791 chunk, class_2893.class_2894 step);

    /** buildSurface */
    public abstract void method_12110(class_3233 region, class_5138 structureManager, class_7138 randomState, class_2791 chunk);

    /** fillFromNoise */
    public abstract CompletableFuture<class_2791> method_12088(class_6748 blender, class_7138 randomState,
            class_5138 structureManager, class_2791 chunk);

    /** getBaseHeight */
    public abstract int method_16397(int x, int z, class_2902.class_2903 type, class_5539 heightAccessor, class_7138 randomState);

    /** getBaseColumn */
    public abstract class_4966 method_26261(int x, int z, class_5539 heightAccessor, class_7138 randomState);

    /** addDebugScreenInfo */
    public abstract void method_40450(List<String> result, class_7138 randomState, class_2338 feetPos);

    /** spawnOriginalMobs */
    public abstract void method_12107(class_3233 worldGenRegion);

    /** getSpawnHeight */
    public int method_12100(class_5539 heightAccessor) {
        return 64;
    }

    /** getMinY */
    public abstract int method_33730();

    /** getGenDepth */
    public abstract int method_12104();

    /** getSeaLevel */
    public abstract int method_16398();
}
