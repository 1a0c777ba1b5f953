// Stand-in for Minecraft's ChunkGeneratorStructureState (class_7869): only what this mod calls.
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public class class_7869 {
    private final long seed;
    private final List<Object> structureSets;

    private class_7869(long seed, List<Object> structureSets) {
        this.seed = seed;
        this.structureSets = structureSets;
    }

    /** createForFlat: the given structure sets, placed with the level seed. */
    public static class_7869 method_46703(class_7138 randomState, long seed, class_1966 biomeSource, Stream<?> structureSets) {
        return new class_7869(seed, List.copyOf(structureSets.toList()));
    }

    public long method_46715() {
        return seed;
    }
}
