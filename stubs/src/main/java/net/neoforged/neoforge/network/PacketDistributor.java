// Stand-in for NeoForge's PacketDistributor: hands payloads to the registered handler on the other side of the
// loopback connections the stand-in host opened (no sockets); payloads to a player with no client wait in an outbox.
package net.neoforged.neoforge.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2598;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class PacketDistributor {
    private static final Map<class_3222, class_1657> CLIENTS = new HashMap<>();
    private static final Map<class_3222, List<class_8710>> OUTBOX = new HashMap<>();
    private static class_3222 clientConnection;

    private PacketDistributor() {
    }

    /**
     * Delivery is synchronous: the receiving handler runs before this returns, while NeoForge
     * writes the payload to the player's connection and the client handles it later.
     */
    public static void sendToPlayer(class_3222 player, class_8710 payload, class_8710... more) {
        deliverToClient(player, payload);
        for (class_8710 next : more) deliverToClient(player, next);
    }

    public static void sendToPlayersInDimension(class_3218 level, class_8710 payload, class_8710... more) {
        for (class_3222 player : List.copyOf(level.method_18456())) sendToPlayer(player, payload, more);
    }

    public static void sendToAllPlayers(class_8710 payload, class_8710... more) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) throw new IllegalStateException("Cannot send clientbound payloads without a server");
        for (class_3222 player : List.copyOf(server.method_3760().method_14571())) sendToPlayer(player, payload, more);
    }

    /** Every other player in the entity's level (the stand-in has no view distance). */
    public static void sendToPlayersTrackingEntity(class_1297 entity, class_8710 payload, class_8710... more) {
        if (entity.method_37908() instanceof class_3218 level) {
            for (class_3222 player : List.copyOf(level.method_18456())) {
                if (player != entity) sendToPlayer(player, payload, more);
            }
        }
    }

    public static void sendToPlayersTrackingEntityAndSelf(class_1297 entity, class_8710 payload, class_8710... more) {
        sendToPlayersTrackingEntity(entity, payload, more);
        if (entity instanceof class_3222 self) sendToPlayer(self, payload, more);
    }

    public static void sendToServer(class_8710 payload, class_8710... more) {
        if (clientConnection == null) throw new IllegalStateException("Cannot send serverbound payloads when not in game");
        deliverToServer(clientConnection, payload);
        for (class_8710 next : more) deliverToServer(clientConnection, next);
    }

    // --- stand-in host side ---

    /** Opens the loopback connection between a server player and the client's local player. */
    public static void connect(class_3222 serverPlayer, class_1657 localPlayer) {
        CLIENTS.put(serverPlayer, localPlayer);
        clientConnection = serverPlayer;
        // Joining builds the client's command dispatcher; NeoForge's RegisterClientCommandsEvent fills it.
        clientCommands = new com.mojang.brigadier.CommandDispatcher<>();
        // The build context is passed as null, so listeners that read it get null, unlike
        // NeoForge, where the event carries one.
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.RegisterClientCommandsEvent(clientCommands, null));
        if (localPlayer instanceof net.minecraft.class_746 client)
            net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent.LoggingIn(client));
        List<class_8710> waiting = OUTBOX.remove(serverPlayer);
        if (waiting != null) waiting.forEach(payload -> deliverToClient(serverPlayer, payload));
    }

    private static com.mojang.brigadier.CommandDispatcher<net.minecraft.class_2168> clientCommands;

    /** The client command dispatcher built on joining (null before). */
    public static com.mojang.brigadier.CommandDispatcher<net.minecraft.class_2168> clientCommands() {
        return clientCommands;
    }

    /** The client side of a server player's loopback connection (null when none). */
    public static class_1657 client(class_3222 player) {
        return CLIENTS.get(player);
    }

    public static void disconnect(class_3222 serverPlayer) {
        if (CLIENTS.get(serverPlayer) instanceof net.minecraft.class_746 client)
            net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent.LoggingOut(client));
        CLIENTS.remove(serverPlayer);
        OUTBOX.remove(serverPlayer);
        if (clientConnection == serverPlayer) clientConnection = null;
    }

    /** Payloads sent to a player that has no client connected, oldest first. */
    public static List<class_8710> outbox(class_3222 player) {
        return OUTBOX.getOrDefault(player, List.of());
    }

    /** Delivers a payload from the given player's client to its server handler. */
    public static void deliverToServer(class_3222 from, class_8710 payload) {
        PayloadRegistrar.Registration<?> registration = registration(payload);
        if (!registration.toServer()) throw new IllegalArgumentException("Payload " + payload.method_56479() + " cannot be sent to the server");
        handle(registration, roundTrip(registration, payload), from, class_2598.field_11942);
    }

    private static void deliverToClient(class_3222 player, class_8710 payload) {
        PayloadRegistrar.Registration<?> registration = registration(payload);
        if (!registration.toClient()) throw new IllegalArgumentException("Payload " + payload.method_56479() + " cannot be sent to a client");
        class_1657 local = CLIENTS.get(player);
        if (local == null) {
            OUTBOX.computeIfAbsent(player, p -> new ArrayList<>()).add(payload);
        } else {
            handle(registration, roundTrip(registration, payload), local, class_2598.field_11941);
        }
    }

    private static PayloadRegistrar.Registration<?> registration(class_8710 payload) {
        PayloadRegistrar.Registration<?> registration = PayloadRegistrar.REGISTERED.get(payload.method_56479());
        if (registration == null) throw new IllegalArgumentException("Unregistered payload " + payload.method_56479());
        return registration;
    }

    /** The payload as the other side reads it: written with its codec into a buffer and read back. */
    @SuppressWarnings("unchecked")
    private static class_8710 roundTrip(PayloadRegistrar.Registration<?> registration, class_8710 payload) {
        net.minecraft.class_9139<net.minecraft.class_9129, class_8710> codec =
                (net.minecraft.class_9139<net.minecraft.class_9129, class_8710>) registration.codec();
        net.minecraft.class_9129 buf = new net.minecraft.class_9129(io.netty.buffer.Unpooled.EMPTY_BUFFER, net.minecraft.class_5455.HOST);
        try {
            codec.encode(buf, payload);
            return codec.decode(buf);
        } finally {
            buf.release();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_8710> void handle(PayloadRegistrar.Registration<T> registration, class_8710 payload,
            class_1657 player, class_2598 flow) {
        // Handlers get a context with only the player and the flow; NeoForge's context also
        // exposes the connection and can reply or disconnect.
        registration.handler().handle((T) payload, new IPayloadContext() {
            @Override
            public class_1657 player() {
                return player;
            }

            @Override
            public class_2598 flow() {
                return flow;
            }
        });
    }
}
