// Stand-in for Minecraft's Feature (class_3031): only what this mod calls.
package net.minecraft;

import com.mojang.serialization.Codec;

/** A kind of world feature: reads its settings with a codec and places itself in a level. */
public abstract class class_3031<FC extends class_3037> {
    private final Codec<FC> configuredCodec;

    public class_3031(Codec<FC> codec) {
        this.configuredCodec = codec;
    }

    public Codec<FC> method_28627() {
        return configuredCodec;
    }

    /** Places the feature; true when it set anything. */
    public abstract boolean method_13151(class_5821<FC> context);

    /** place(config, level, generator, random, origin): places with a fresh context. */
    public boolean method_13153(FC config, class_5281 level, class_2794 chunkGenerator, class_5819 random, class_2338 origin) {
        return method_13151(new class_5821<>(java.util.Optional.empty(), level, chunkGenerator, random, origin, config));
    }
}
