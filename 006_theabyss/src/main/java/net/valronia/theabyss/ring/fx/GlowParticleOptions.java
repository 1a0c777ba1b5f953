/*
 * Particle options in the same form as FxOptions, but as a record with one fixed particle type.
 * Because of that, both codecs are static and the type is fetched from the registry holder. The
 * flag values differ from FxOptions: SHRINK is 1 here and 4 there, so the two sets must not be
 * mixed. The defaults differ as well: drag 0.92 and flags SHRINK when absent.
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
import net.valronia.theabyss.init.TheabyssModParticleTypes;

/**
 * Options for the glow particle used by ring effects: a color, a size, a lifetime, gravity, drag
 * and behavior flags.
 */
public record GlowParticleOptions(int color, float size, int lifetime, float gravity, float drag,
                                  int flags) implements class_2394 {

    /**
     * Bit flags combined with |. For example, SHRINK | FADE_IN = 5.
     */
    public static final int SHRINK = 1;
    public static final int FLICKER = 2;
    public static final int FADE_IN = 4;
    public static final int GROW = 8;

    /**
     * The missing-field defaults match of(): gravity 0, drag 0.92, flags SHRINK.
     */
    public static final MapCodec<GlowParticleOptions> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.INT.fieldOf("color").forGetter(GlowParticleOptions::color),
            Codec.FLOAT.fieldOf("size").forGetter(GlowParticleOptions::size),
            Codec.INT.fieldOf("lifetime").forGetter(GlowParticleOptions::lifetime),
            Codec.FLOAT.optionalFieldOf("gravity", 0f).forGetter(GlowParticleOptions::gravity),
            Codec.FLOAT.optionalFieldOf("drag", 0.92f).forGetter(GlowParticleOptions::drag),
            Codec.INT.optionalFieldOf("flags", SHRINK).forGetter(GlowParticleOptions::flags)
    ).apply(i, GlowParticleOptions::new));

    /**
     * Fields go on the wire in component order, and the canonical constructor rebuilds the record
     * from them.
     */
    public static final class_9139<ByteBuf, GlowParticleOptions> STREAM_CODEC = class_9139.method_58025(
            class_9135.field_49675, GlowParticleOptions::color,
            class_9135.field_48552, GlowParticleOptions::size,
            class_9135.field_48550, GlowParticleOptions::lifetime,
            class_9135.field_48552, GlowParticleOptions::gravity,
            class_9135.field_48552, GlowParticleOptions::drag,
            class_9135.field_48550, GlowParticleOptions::flags,
            GlowParticleOptions::new
    );

    /** No gravity, drag 0.92, shrinking over its life. */
    public static GlowParticleOptions of(int color, float size, int lifetime) {
        return new GlowParticleOptions(color, size, lifetime, 0f, 0.92f, SHRINK);
    }

    /** Builder-style wither: the effects read as chains of attributes, not constructor calls. */
    public GlowParticleOptions gravity(float value) { return new GlowParticleOptions(color, size, lifetime, value, drag, flags); }

    public GlowParticleOptions drag(float value) { return new GlowParticleOptions(color, size, lifetime, gravity, value, flags); }

    /**
     * Replaces the whole bit set rather than adding to it. Keeping SHRINK needs value | SHRINK.
     */
    public GlowParticleOptions flags(int value) { return new GlowParticleOptions(color, size, lifetime, gravity, drag, value); }

    @Override
    public class_2396<GlowParticleOptions> method_10295() {
        // Read from the registry holder on every call, so the type must already be registered when
        // an instance is encoded or sent.
        return TheabyssModParticleTypes.GLOW.get();
    }

    public static final class Type extends class_2396<GlowParticleOptions> {

        public Type() {
            super(true);
        }

        @Override
        public MapCodec<GlowParticleOptions> method_29138() {
            return CODEC;
        }

        @Override
        public class_9139<ByteBuf, GlowParticleOptions> method_56179() {
            return STREAM_CODEC;
        }
    }
}
