// Stand-in for NeoForge's PayloadRegistrar: records each payload type with its codec, directions and handler
// (see PacketDistributor for delivery).
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_8710;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    /** Every registered payload type. */
    public static final Map<class_8710.class_9154<?>, Registration<?>> REGISTERED = new LinkedHashMap<>();

    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    public String version() {
        return version;
    }

    public PayloadRegistrar versioned(String version) {
        return new PayloadRegistrar(version);
    }

    public <T extends class_8710> PayloadRegistrar playToClient(class_8710.class_9154<T> type,
            class_9139<? super class_9129, T> codec, IPayloadHandler<T> handler) {
        return add(type, codec, handler, true, false);
    }

    public <T extends class_8710> PayloadRegistrar playToServer(class_8710.class_9154<T> type,
            class_9139<? super class_9129, T> codec, IPayloadHandler<T> handler) {
        return add(type, codec, handler, false, true);
    }

    public <T extends class_8710> PayloadRegistrar playBidirectional(class_8710.class_9154<T> type,
            class_9139<? super class_9129, T> codec, IPayloadHandler<T> handler) {
        return add(type, codec, handler, true, true);
    }

    private <T extends class_8710> PayloadRegistrar add(class_8710.class_9154<T> type,
            class_9139<? super class_9129, T> codec, IPayloadHandler<T> handler, boolean toClient, boolean toServer) {
        if (REGISTERED.containsKey(type)) {
            throw new IllegalArgumentException("Payload " + type + " is already registered");
        }
        REGISTERED.put(type, new Registration<>(type, codec, handler, version, toClient, toServer));
        return this;
    }

    public record Registration<T extends class_8710>(class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec,
            IPayloadHandler<T> handler, String version, boolean toClient, boolean toServer) {
    }
}
