// Stand-in for Minecraft's SimpleParticleType (class_2400): only what this mod calls.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    private final com.mojang.serialization.MapCodec<class_2400> codec = com.mojang.serialization.MapCodec.unit(() -> this);
    private final class_9139<io.netty.buffer.ByteBuf, class_2400> streamCodec = class_9139.method_56431(this);

    public class_2400(boolean alwaysShow) {
        super(alwaysShow);
    }

    @Override
    public class_2396<class_2400> method_10295() {
        return this;
    }

    /** The type itself, as these options (the mod's anonymous subtypes hand it back from method_10295). */
    public class_2400 method_29140() {
        return this;
    }

    @Override
    public com.mojang.serialization.MapCodec<class_2400> method_29138() {
        return codec;
    }

    @Override
    public class_9139<io.netty.buffer.ByteBuf, class_2400> method_56179() {
        return streamCodec;
    }
}
