// Stand-in for Minecraft's ExtraCodecs (class_5699): only what this mod calls.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_5699 {
    /** NON_NEGATIVE_INT */
    public static final Codec<Integer> field_33441 = Codec.intRange(0, Integer.MAX_VALUE);
    /** POSITIVE_INT */
    public static final Codec<Integer> field_33442 = Codec.intRange(1, Integer.MAX_VALUE);

    private class_5699() {
    }
}
