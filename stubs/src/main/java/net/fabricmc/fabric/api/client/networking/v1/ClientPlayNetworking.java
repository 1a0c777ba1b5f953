// Stand-in for Fabric API's ClientPlayNetworking: client receivers in a map; payloads sent to the server are
// handed to the server side of the loopback connection the stand-in host opened.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    private static class_310 client;
    private static class_746 player;
    private static Consumer<class_8710> server;

    private ClientPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type,
            PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** Sends a payload to the server this client is connected to. */
    public static void send(class_8710 payload) {
        if (server == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        if (!PayloadTypeRegistry.playC2S().contains(payload.method_56479())) {
            throw new IllegalArgumentException("Payload type " + payload.method_56479() + " is not registered for play c2s");
        }
        server.accept(PayloadTypeRegistry.playC2S().roundTrip(payload));
    }

    // --- stand-in host side ---

    /** Opens the loopback connection: the client, its player and where payloads to the server go. */
    public static void connect(class_310 gameClient, class_746 localPlayer, Consumer<class_8710> toServer) {
        client = gameClient;
        player = localPlayer;
        server = toServer;
        // Joining builds the client's command dispatcher, and the mods register their client commands into it.
        commands = new com.mojang.brigadier.CommandDispatcher<>();
        net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback.EVENT.invoker().register(commands, null);
    }

    private static com.mojang.brigadier.CommandDispatcher<net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource> commands;

    /** The client command dispatcher built on joining (null before). */
    public static com.mojang.brigadier.CommandDispatcher<net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource> commands() {
        return commands;
    }

    public static void disconnect() {
        client = null;
        player = null;
        server = null;
    }

    /** Delivers a payload from the server to the receiver bound for its type. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> boolean receive(T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler == null) {
            return false;
        }
        class_310 gameClient = client;
        class_746 localPlayer = player;
        handler.receive(payload, new Context() {
            @Override
            public class_310 client() {
                return gameClient;
            }

            @Override
            public class_746 player() {
                return localPlayer;
            }

            @Override
            public PacketSender responseSender() {
                return ClientPlayNetworking::send;
            }
        });
        return true;
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();

        class_746 player();

        PacketSender responseSender();
    }
}
