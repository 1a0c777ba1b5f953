// Stand-in for Minecraft's ByteBufCodecs (class_9135): the basic stream codecs and list/optional operations.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class class_9135 {
    public static final class_9139<ByteBuf, Boolean> field_48547 = class_9139.method_56437(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    public static final class_9139<ByteBuf, Integer> field_48550 = class_9139.method_56437(class_9135::writeVarInt, class_9135::readVarInt);
    public static final class_9139<ByteBuf, Float> field_48552 = class_9139.method_56437(ByteBuf::writeFloat, ByteBuf::readFloat);
    public static final class_9139<ByteBuf, Double> field_48553 = class_9139.method_56437(ByteBuf::writeDouble, ByteBuf::readDouble);
    public static final class_9139<ByteBuf, byte[]> field_48987 = class_9139.method_56437((buf, bytes) -> {
        writeVarInt(buf, bytes.length);
        buf.writeBytes(bytes);
    }, buf -> {
        byte[] bytes = new byte[readVarInt(buf)];
        buf.readBytes(bytes);
        return bytes;
    });
    /**
     * No length limit is checked here; Minecraft's UTF-8 string codec refuses strings longer than
     * 32767 characters.
     */
    public static final class_9139<ByteBuf, String> field_48554 = class_9139.method_56437(
            (buf, s) -> field_48987.encode(buf, s.getBytes(StandardCharsets.UTF_8)),
            buf -> new String(field_48987.decode(buf), StandardCharsets.UTF_8));
    public static final class_9139<ByteBuf, Integer> field_49675 = class_9139.method_56437(ByteBuf::writeInt, ByteBuf::readInt);

    private static void writeVarInt(ByteBuf buf, int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
    }

    private static int readVarInt(ByteBuf buf) {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0)
                return value;
        }
        throw new IllegalStateException("VarInt too big");
    }

    /** A list of any length, written as a count and then each element. */
    public static <B extends ByteBuf, V> class_9139.class_9140<B, V, List<V>> method_56363() {
        return method_58000(Integer.MAX_VALUE);
    }

    /** A list of at most {@code max} elements; a longer list fails to encode or decode. */
    public static <B extends ByteBuf, V> class_9139.class_9140<B, V, List<V>> method_58000(int max) {
        return codec -> class_9139.method_56437((buf, list) -> {
            // A list that is too long throws IllegalStateException here; Minecraft throws
            // EncoderException when encoding and DecoderException when decoding.
            if (list.size() > max)
                throw new IllegalStateException("List too long: " + list.size() + " > " + max);
            writeVarInt(buf, list.size());
            for (V v : list)
                codec.encode(buf, v);
        }, buf -> {
            int n = readVarInt(buf);
            if (n > max)
                throw new IllegalStateException("List too long: " + n + " > " + max);
            List<V> list = new ArrayList<>(n);
            for (int i = 0; i < n; i++)
                list.add(codec.decode(buf));
            return list;
        });
    }

    /** A present flag, then the value if present. */
    public static <B extends ByteBuf, V> class_9139<B, Optional<V>> method_56382(class_9139<B, V> codec) {
        return class_9139.method_56437((buf, opt) -> {
            buf.writeBoolean(opt.isPresent());
            opt.ifPresent(v -> codec.encode(buf, v));
        }, buf -> buf.readBoolean() ? Optional.of(codec.decode(buf)) : Optional.empty());
    }
}
