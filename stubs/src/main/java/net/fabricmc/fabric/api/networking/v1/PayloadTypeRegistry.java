// Stand-in for Fabric API's PayloadTypeRegistry: the payload types and codecs of one direction, kept in a map.
package net.fabricmc.fabric.api.networking.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<class_9129> PLAY_S2C = new PayloadTypeRegistry<>("play s2c");
    private static final PayloadTypeRegistry<class_9129> PLAY_C2S = new PayloadTypeRegistry<>("play c2s");

    private final String name;
    private final Map<class_8710.class_9154<?>, class_9139<? super B, ?>> codecs = new LinkedHashMap<>();

    private PayloadTypeRegistry(String name) {
        this.name = name;
    }

    public static PayloadTypeRegistry<class_9129> playS2C() {
        return PLAY_S2C;
    }

    public static PayloadTypeRegistry<class_9129> playC2S() {
        return PLAY_C2S;
    }

    /** Registers the codec of a payload type; a type can be registered once per direction. */
    public <T extends class_8710> void register(class_8710.class_9154<T> type, class_9139<? super B, T> codec) {
        if (codecs.containsKey(type)) {
            throw new IllegalArgumentException("Packet type " + type + " is already registered in " + name);
        }
        codecs.put(type, codec);
    }

    public boolean contains(class_8710.class_9154<?> type) {
        return codecs.containsKey(type);
    }

    public class_9139<? super B, ?> codec(class_8710.class_9154<?> type) {
        return codecs.get(type);
    }

    /**
     * Stand-in loopback: the payload as the other side reads it, written with its codec into a buffer and read
     * back (no sockets, but the codec runs as on a real connection).
     */
    @SuppressWarnings("unchecked")
    public class_8710 roundTrip(class_8710 payload) {
        class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) codecs.get(payload.method_56479());
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + payload.method_56479() + " is not registered in " + name);
        }
        class_9129 buf = new class_9129(io.netty.buffer.Unpooled.EMPTY_BUFFER, net.minecraft.class_5455.HOST);
        try {
            codec.encode(buf, payload);
            return codec.decode(buf);
        } finally {
            buf.release();
        }
    }
}
