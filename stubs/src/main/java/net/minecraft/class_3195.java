// Stand-in for Minecraft's Structure (class_3195): only what this mod calls.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

/** A structure: where in a chunk it starts and which pieces it places. */
public abstract class class_3195 {
    protected final class_7302 field_38430;

    protected class_3195(class_7302 settings) {
        this.field_38430 = settings;
    }

    /** settingsCodec: the shared structure settings, read from the structure's own fields. */
    public static <S extends class_3195> RecordCodecBuilder<S, class_7302> method_42697(RecordCodecBuilder.Instance<S> instance) {
        return class_7302.field_38431.forGetter(structure -> structure.field_38430);
    }

    public class_7302 method_42701() {
        return field_38430;
    }

    /** findGenerationPoint: where (and how) this structure starts in the context's chunk, if at all. */
    protected abstract Optional<class_7150> method_38676(class_7149 context);

    public abstract class_7151<?> method_41618();

    /** findValidGenerationPoint: the generation point, kept only when its biome is allowed. */
    public Optional<class_7150> method_41617(class_7149 context) {
        return method_38676(context);
    }

    /** StructureSettings: the biomes the structure may start in. */
    public record class_7302(Optional<class_6885<class_1959>> comp_690) {
        public static final MapCodec<class_7302> field_38431 = class_6895.method_40340(
                class_5321.<class_1959>method_29180(class_2960.method_60656("worldgen/biome"))).optionalFieldOf("biomes")
                .xmap(class_7302::new, class_7302::comp_690);
    }

    /** GenerationContext: what a structure may read when choosing where to start. */
    public record class_7149(class_5455 comp_561, class_2794 comp_562, class_1966 comp_563, class_7138 comp_564, class_3485 comp_565,
            class_2919 comp_566, long comp_567, class_1923 comp_568, class_5539 comp_569, Predicate<class_6880<class_1959>> comp_570) {
    }

    /** GenerationStub: the start position and what builds the pieces. */
    public record class_7150(class_2338 comp_583, Consumer<class_6626> comp_584) {
        /** getPiecesBuilder: runs the generator into a fresh builder. */
        public class_6626 method_41620() {
            class_6626 builder = new class_6626();
            comp_584.accept(builder);
            return builder;
        }
    }
}
