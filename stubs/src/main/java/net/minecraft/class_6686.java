// Stand-in for Minecraft's SurfaceRules (class_6686): only what this mod calls.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class class_6686 {
    /** A surface rule, read by its "type" from the material rule registry (vanilla's "block" rule, or a mod's). */
    public interface class_6708 {
        Codec<class_6708> field_35252 = class_7923.materialRules.method_39673().dispatch("type", class_6708::codec, codec -> codec);

        /** Stand-in for the rule's codec(): the codec registered under its type. */
        MapCodec<? extends class_6708> codec();
    }

    /** The "block" rule: every surface position gets this state. */
    public record class_6693(class_2680 comp_138) implements class_6708 {
        static final MapCodec<class_6693> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                class_2680.field_24734.fieldOf("result_state").forGetter(class_6693::comp_138)).apply(i, class_6693::new));

        public MapCodec<class_6693> codec() { return CODEC; }
    }
}
