// Stand-in for Fabric API's ServerPlayNetworking: server receivers in a map; payloads to a player go to the
// client connected for that player (loopback, no sockets), or are kept in that player's outbox when none is.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    private static final Map<class_3222, Consumer<class_8710>> CLIENTS = new HashMap<>();
    private static final Map<class_3222, List<class_8710>> OUTBOX = new HashMap<>();

    private ServerPlayNetworking() {
    }

    /** Binds the handler for payloads of this type coming from clients; false if one was already bound. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type,
            PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** Sends a payload to the player's client. */
    public static void send(class_3222 player, class_8710 payload) {
        if (!PayloadTypeRegistry.playS2C().contains(payload.method_56479())) {
            throw new IllegalArgumentException("Payload type " + payload.method_56479() + " is not registered for play s2c");
        }
        Consumer<class_8710> client = CLIENTS.get(player);
        if (client != null) {
            client.accept(PayloadTypeRegistry.playS2C().roundTrip(payload));
        } else {
            OUTBOX.computeIfAbsent(player, p -> new ArrayList<>()).add(payload);
        }
    }

    /** Whether payloads of this type can be sent on the connection. */
    public static boolean canSend(class_3244 handler, class_8710.class_9154<?> type) {
        return handler != null && PayloadTypeRegistry.playS2C().contains(type);
    }

    // --- stand-in host side ---

    /** Connects a client for this player: payloads sent to the player are handed to it. */
    public static void connect(class_3222 player, Consumer<class_8710> client) {
        CLIENTS.put(player, client);
        List<class_8710> waiting = OUTBOX.remove(player);
        if (waiting != null) waiting.forEach(client);
    }

    public static void disconnect(class_3222 player) {
        CLIENTS.remove(player);
        OUTBOX.remove(player);
    }

    /** The payloads sent to a player that has no client connected, oldest first. */
    public static List<class_8710> outbox(class_3222 player) {
        return OUTBOX.getOrDefault(player, List.of());
    }

    /** Delivers a payload that arrived from the player's client to the receiver bound for its type. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> boolean receive(MinecraftServer server, class_3222 player, T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler == null) {
            return false;
        }
        handler.receive(payload, new Context() {
            @Override
            public MinecraftServer server() {
                return server;
            }

            @Override
            public class_3222 player() {
                return player;
            }

            @Override
            public PacketSender responseSender() {
                return response -> send(player, response);
            }
        });
        return true;
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        MinecraftServer server();

        class_3222 player();

        PacketSender responseSender();
    }
}
