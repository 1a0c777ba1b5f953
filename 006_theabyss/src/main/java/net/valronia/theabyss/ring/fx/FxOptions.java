/*
 * Immutable options for one ring particle: colour, size, lifetime, gravity, drag, a bit set of
 * behaviour flags, and the particle type that carries them. The nested Type builds a map codec and
 * a network stream codec bound to itself, so decoded options always refer back to the Type that
 * read them. The wither methods copy every field and change one, so a shared instance is never
 * altered, which lets effects build variants from a common base.
 */
package net.valronia.theabyss.ring.fx;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * One generic ring particle: a color, a size, a lifetime, gravity and drag, and a few behavior flags.
 */
public final class FxOptions implements class_2394 {

    /**
     * Flags are distinct powers of two, meant to be combined with |. For example, SHRINK | FLICKER
     * = 6.
     */
    public static final int ANIMATE = 1;
    public static final int FLICKER = 2;
    public static final int SHRINK = 4;
    public static final int GROW = 8;

    public static final int HOT = 16;
    public static final int BOUNCE = 32;
    public static final int FLAT = 64;

    public static final int SMOKE = 128;

    /**
     * The type is kept on each instance because several Type instances can share this class.
     */
    private final class_2396<FxOptions> type;
    private final int color, lifetime, flags;
    private final float size, gravity, drag;

    public FxOptions(class_2396<FxOptions> type, int color, float size,
                     int lifetime, float gravity, float drag, int flags) {
        this.type = type;
        this.color = color;
        this.size = size;
        this.lifetime = lifetime;
        this.gravity = gravity;
        this.drag = drag;
        this.flags = flags;
    }

    /**
     * Color, size and lifetime are required. When absent, gravity defaults to 0, drag to 0.9 and
     * flags to 0, which matches Type.of.
     */
    public static MapCodec<FxOptions> codec(class_2396<FxOptions> type) {
        return RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.INT.fieldOf("color").forGetter(FxOptions::color),
                Codec.FLOAT.fieldOf("size").forGetter(FxOptions::size),
                Codec.INT.fieldOf("lifetime").forGetter(FxOptions::lifetime),
                Codec.FLOAT.optionalFieldOf("gravity", 0f).forGetter(FxOptions::gravity),
                Codec.FLOAT.optionalFieldOf("drag", 0.9f).forGetter(FxOptions::drag),
                Codec.INT.optionalFieldOf("flags", 0).forGetter(FxOptions::flags))
                .apply(i, (color, size, lifetime, gravity, drag, flags) ->
                        new FxOptions(type, color, size, lifetime, gravity, drag, flags)));
    }

    /**
     * Fields are written and read in this order: color, size, lifetime, gravity, drag, flags.
     * Reordering an entry changes the network format on both sides.
     */
    public static class_9139<ByteBuf, FxOptions> streamCodec(class_2396<FxOptions> type) {
        return class_9139.method_58025(
                class_9135.field_49675, FxOptions::color,
                class_9135.field_48552, FxOptions::size,
                class_9135.field_48550, FxOptions::lifetime,
                class_9135.field_48552, FxOptions::gravity,
                class_9135.field_48552, FxOptions::drag,
                class_9135.field_48550, FxOptions::flags,
                (color, size, lifetime, gravity, drag, flags) ->
                        new FxOptions(type, color, size, lifetime, gravity, drag, flags));
    }

    public int color() { return color; }

    public float size() { return size; }

    public int lifetime() { return lifetime; }

    public float gravity() { return gravity; }

    public float drag() { return drag; }

    public int flags() { return flags; }

    /** Builder-style wither: the effects read as chains of attributes, not constructor calls. */
    public FxOptions gravity(float value) { return new FxOptions(type, color, size, lifetime, value, drag, flags); }

    public FxOptions drag(float value) { return new FxOptions(type, color, size, lifetime, gravity, value, flags); }

    public FxOptions flags(int value) { return new FxOptions(type, color, size, lifetime, gravity, drag, value); }

    public FxOptions size(float value) { return new FxOptions(type, color, value, lifetime, gravity, drag, flags); }

    /**
     * Named life, unlike the lifetime getter; it copies with a new lifetime.
     */
    public FxOptions life(int value) { return new FxOptions(type, color, size, value, gravity, drag, flags); }

    @Override
    public class_2396<FxOptions> method_10295() {
        return type;
    }

    public static final class Type extends class_2396<FxOptions> {

        /**
         * Both codecs are built once per Type and capture this Type, so what they decode carries
         * it.
         */
        private final MapCodec<FxOptions> codec = FxOptions.codec(this);
        private final class_9139<ByteBuf, FxOptions> streamCodec = FxOptions.streamCodec(this);

        public Type() {
            super(true);
        }

        @Override
        public MapCodec<FxOptions> method_29138() {
            return codec;
        }

        @Override
        public class_9139<ByteBuf, FxOptions> method_56179() {
            return streamCodec;
        }

        /** No gravity and the default drag. */
        public FxOptions of(int color, float size, int lifetime, int flags) {
            // Gives the same values the map codec fills in when the optional fields are missing.
            return new FxOptions(this, color, size, lifetime, 0f, 0.9f, flags);
        }
    }
}
