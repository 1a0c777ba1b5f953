// Stand-in for Minecraft's BiomeSource (class_1966): only what this mod calls.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public abstract class class_1966 {
    /** The codec: dispatched on "type" to the biome source types in the biome source registry. */
    public static final Codec<class_1966> field_24713 = class_7923.field_41156.method_39673()
            .dispatch("type", class_1966::method_28442, codec -> codec);

    static {
        class_2378.method_10230(class_7923.field_41156, class_2960.method_60656("fixed"), class_2088.field_24717);
    }

    private java.util.Set<class_6880<class_1959>> possibleBiomes;

    protected abstract com.mojang.serialization.MapCodec<? extends class_1966> method_28442();

    /** collectPossibleBiomes */
    protected abstract java.util.stream.Stream<class_6880<class_1959>> method_49494();

    /** possibleBiomes: collected once. */
    public java.util.Set<class_6880<class_1959>> method_28443() {
        if (possibleBiomes == null)
            possibleBiomes = new java.util.LinkedHashSet<>(method_49494().toList());
        return possibleBiomes;
    }

    /** getNoiseBiome: the biome at quart coordinates (block coordinates divided by four). */
    public abstract class_6880<class_1959> method_38109(int quartX, int quartY, int quartZ, class_6544.class_6552 sampler);
}
