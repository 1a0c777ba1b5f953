/*
 * Tells one player to begin or end the Echo-Vision overlay: send builds the record and forwards it
 * only over a connection that has this channel, and on the client the queued task unpacks every
 * field into EchoVisionClient.receive. Fields are encoded as start, fromEye, yaw, pitch, body,
 * range, with both positions through AbyssStreamCodecs.VEC3.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.client.fx.EchoVisionClient;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.platform.services.ServerHooks;

/**
 * Server → player: turn the Echo-Vision overlay on or off, with an eye position, facing, body
 * position and range.
 */
public record EchoVisionMessage(boolean start, class_243 fromEye, float yaw, float pitch, class_243 body, float range) implements class_8710 {

    public static final class_8710.class_9154<EchoVisionMessage> TYPE = new class_8710.class_9154(class_2960.method_60655("theabyss", "echo_vision"));
    /**
     * The six codec pairs must stay in constructor order; swapping yaw and pitch in one place but
     * not the other would silently exchange the two values.
     */
    public static final class_9139<class_9129, EchoVisionMessage> STREAM_CODEC = class_9139.method_58025(class_9135.field_48547, EchoVisionMessage::start, AbyssStreamCodecs.VEC3, EchoVisionMessage::fromEye, class_9135.field_48552, EchoVisionMessage::yaw, class_9135.field_48552, EchoVisionMessage::pitch, AbyssStreamCodecs.VEC3, EchoVisionMessage::body, class_9135.field_48552, EchoVisionMessage::range, EchoVisionMessage::new);

    public class_8710.class_9154<EchoVisionMessage> method_56479() {
        return TYPE;
    }

    /** Send the signal to {@code player} — a no-op unless their connection has this channel. */
    public static void send(class_3222 player, boolean start, class_243 fromEye, float yaw, float pitch, class_243 body, float range) {
        // A missing field_13987 ends the call before hasChannel is queried.
        if (player.field_13987 != null && ServerHooks.get().hasChannel(player.field_13987, TYPE)) {
            PacketDistributor.sendToPlayer(player, new EchoVisionMessage(start, fromEye, yaw, pitch, body, range));
        }
    }

    public static void handleData(EchoVisionMessage message, IPayloadContext context) {
        // Decoding has already happened when this runs; only applying the message is queued.
        context.enqueueWork(() -> Client.apply(message));
    }

    /** Client-only handler — keeps the client classes off a dedicated server. */
    private static final class Client {

        static void apply(EchoVisionMessage m) {
            // All six values are passed even when start is false, and the client side decides
            // which of them it uses.
            EchoVisionClient.receive(m.start(), m.fromEye(), m.yaw(), m.pitch(), m.body(), m.range());
        }
    }

}
