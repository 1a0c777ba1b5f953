// Stand-in for Minecraft's ColorParticleOption / EntityEffectParticleEffect (class_9381): a particle type with an ARGB
// colour.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import io.netty.buffer.ByteBuf;

public class class_9381 implements class_2394 {
    private final class_2396<class_9381> type;
    private final int color;

    private class_9381(class_2396<class_9381> type, int color) {
        this.type = type;
        this.color = color;
    }

    public static MapCodec<class_9381> method_58254(class_2396<class_9381> type) {
        // Only a plain int is read here, whereas Minecraft's codec for this option also accepts
        // the colour as a list of four floats.
        return Codec.INT.xmap(color -> new class_9381(type, color), option -> option.color).fieldOf("color");
    }

    public static class_9139<? super ByteBuf, class_9381> method_58261(class_2396<class_9381> type) {
        return class_9135.field_49675.method_56432(color -> new class_9381(type, color), option -> option.color);
    }

    public static class_9381 method_58256(class_2396<class_9381> type, int color) {
        return new class_9381(type, color);
    }

    public static class_9381 method_58255(class_2396<class_9381> type, float r, float g, float b) {
        return new class_9381(type, 0xFF000000 | (int) (r * 255.0F) << 16 | (int) (g * 255.0F) << 8 | (int) (b * 255.0F));
    }

    @Override
    public class_2396<class_9381> method_10295() {
        return type;
    }

    public float method_58257() {
        return (color >> 16 & 255) / 255.0F;
    }

    public float method_58258() {
        return (color >> 8 & 255) / 255.0F;
    }

    public float method_58259() {
        return (color & 255) / 255.0F;
    }

    public float method_58260() {
        return (color >>> 24) / 255.0F;
    }
}
