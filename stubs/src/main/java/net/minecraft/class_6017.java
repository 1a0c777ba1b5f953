// Stand-in for Minecraft's IntProvider (class_6017): only what this mod calls.
package net.minecraft;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;

/** An int drawn from a random source: a constant or uniform over a range. */
public abstract class class_6017 {
    private record Spec(String type, Optional<Integer> value, Optional<Integer> min, Optional<Integer> max) {
    }

    private static final Codec<Spec> SPEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.fieldOf("type").forGetter(Spec::type),
            Codec.INT.optionalFieldOf("value").forGetter(Spec::value),
            Codec.INT.optionalFieldOf("min_inclusive").forGetter(Spec::min),
            Codec.INT.optionalFieldOf("max_inclusive").forGetter(Spec::max)
    ).apply(i, Spec::new));

    /** A plain number (constant) or {"type": "constant"|"uniform", ...}. */
    public static final Codec<class_6017> field_29946 = Codec.either(Codec.INT, SPEC).comapFlatMap(class_6017::fromEither,
            provider -> provider instanceof class_6016 constant ? Either.left(constant.method_35009())
                    : Either.right(new Spec("uniform", Optional.empty(), Optional.of(provider.method_35009()), Optional.of(provider.method_35011()))));

    private static DataResult<class_6017> fromEither(Either<Integer, Spec> either) {
        return either.map(value -> DataResult.success(class_6016.method_34998(value)), spec -> switch (spec.type().replace("minecraft:", "")) {
            case "constant" -> spec.value().<DataResult<class_6017>>map(v -> DataResult.success(class_6016.method_34998(v)))
                    .orElseGet(() -> DataResult.error(() -> "Missing value"));
            case "uniform" -> spec.min().isPresent() && spec.max().isPresent() && spec.min().get() <= spec.max().get()
                    ? DataResult.success(class_6019.method_35017(spec.min().get(), spec.max().get()))
                    : DataResult.error(() -> "Bad uniform range");
            // Only constant and uniform are known here; Minecraft's codec also reads
            // biased_to_bottom, clamped, clamped_normal and weighted_list, which this stub rejects
            // with this error.
            default -> DataResult.error(() -> "Unknown int provider " + spec.type());
        });
    }

    /** A codec of providers whose whole range lies within [min, max]. */
    public static Codec<class_6017> method_35004(int min, int max) {
        return field_29946.validate(provider -> provider.method_35009() >= min && provider.method_35011() <= max
                ? DataResult.success(provider)
                : DataResult.error(() -> "Value provider too low or high: [" + provider.method_35009() + "-" + provider.method_35011() + "]"));
    }

    public abstract int method_35008(class_5819 random);

    public abstract int method_35009();

    public abstract int method_35011();
}
