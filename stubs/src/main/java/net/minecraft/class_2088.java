// Stand-in for Minecraft's FixedBiomeSource (class_2088): only what this mod calls.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.stream.Stream;

/** One biome everywhere. */
public class class_2088 extends class_1966 {
    public static final MapCodec<class_2088> field_24717 = class_1959.field_24677.fieldOf("biome").xmap(class_2088::new, source -> source.biome);

    private final class_6880<class_1959> biome;

    public class_2088(class_6880<class_1959> biome) {
        this.biome = biome;
    }

    @Override
    protected MapCodec<class_2088> method_28442() {
        return field_24717;
    }

    @Override
    protected Stream<class_6880<class_1959>> method_49494() {
        return Stream.of(biome);
    }

    @Override
    public class_6880<class_1959> method_38109(int quartX, int quartY, int quartZ, class_6544.class_6552 sampler) {
        return biome;
    }
}
