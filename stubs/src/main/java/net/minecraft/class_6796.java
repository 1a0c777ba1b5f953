// Stand-in for Minecraft's PlacedFeature (class_6796): only what this mod calls.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.stream.Stream;

/** A configured feature with placement rules; the stand-in places at the given spot. */
public record class_6796(class_6880<class_2975<?, ?>> comp_334, List<Object> comp_335) {
    public static final Codec<class_6880<class_6796>> field_35730 = class_2975.theabyss$holderCodec("worldgen/placed_feature");

    public boolean method_39644(class_5281 level, class_2794 chunkGenerator, class_5819 random, class_2338 origin) {
        return comp_334.comp_349().method_12862(level, chunkGenerator, random, origin);
    }

    public Stream<class_2975<?, ?>> method_39643() {
        return comp_334.comp_349().method_30648();
    }
}
