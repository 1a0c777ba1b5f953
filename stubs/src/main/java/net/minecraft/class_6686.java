// Stand-in for Minecraft's SurfaceRules (class_6686): only what this mod calls.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class class_6686 {
    /** A surface rule; the stand-in reads the plain "block" rule, which places one state. */
    public interface class_6708 {
        Codec<class_6708> field_35252 = RecordCodecBuilder.<class_6693>create(i -> i.group(
                Codec.STRING.optionalFieldOf("type", "minecraft:block").forGetter(rule -> "minecraft:block"),
                class_2680.field_24734.fieldOf("result_state").forGetter(class_6693::comp_138)
        ).apply(i, (type, state) -> new class_6693(state))).xmap(rule -> rule, rule -> (class_6693) rule);
    }

    /** The "block" rule: every surface position gets this state. */
    public record class_6693(class_2680 comp_138) implements class_6708 {
    }
}
