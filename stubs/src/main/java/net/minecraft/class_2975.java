// Stand-in for Minecraft's ConfiguredFeature (class_2975): only what this mod calls.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.stream.Stream;

/** A feature type with its settings. */
public record class_2975<FC extends class_3037, F extends class_3031<FC>>(F comp_332, FC comp_333) {
    /** CODEC for a holder: the id of an entry in the configured feature registry. */
    public static final Codec<class_6880<class_2975<?, ?>>> field_24833 = theabyss$holderCodec("worldgen/configured_feature");

    public boolean method_12862(class_5281 level, class_2794 chunkGenerator, class_5819 random, class_2338 origin) {
        return comp_332.method_13153(comp_333, level, chunkGenerator, random, origin);
    }

    public Stream<class_2975<?, ?>> method_30648() {
        return Stream.concat(Stream.of(this), comp_333.method_30649());
    }

    /** A codec of holders by id in the host's registry of the given name (a root one, else a data-driven one). */
    @SuppressWarnings("unchecked")
    static <T> Codec<class_6880<T>> theabyss$holderCodec(String registryName) {
        class_5321<class_2378<T>> key = class_5321.method_29180(class_2960.method_60656(registryName));
        return class_2960.field_25139.comapFlatMap(id -> {
            class_2378<T> registry = class_5455.HOST.<T>method_33310(key).orElse(null);
            if (registry == null)
                return DataResult.error(() -> "No registry " + registryName);
            return registry.method_40264(class_5321.method_29179(key, id)).<DataResult<class_6880<T>>>map(DataResult::success)
                    .orElseGet(() -> DataResult.error(() -> "Unknown " + registryName + " " + id));
        }, holder -> holder.method_40230().map(class_5321::method_29177).orElse(class_2960.method_60656("inline")));
    }
}
