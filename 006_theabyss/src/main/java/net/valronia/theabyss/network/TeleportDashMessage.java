/*
 * Tells the client to start a teleport dash toward a position with a given yaw and pitch. The
 * handler rebuilds the position as a class_243 and passes it with both angles to
 * TeleportDashClient.start through the queued work.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.client.fx.TeleportDashClient;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;

public record TeleportDashMessage(double x, double y, double z, float yaw, float pitch) implements class_8710 {
    public static final class_8710.class_9154<TeleportDashMessage> TYPE = new class_8710.class_9154<>(class_2960.method_60655("theabyss", "teleport_dash"));
    /**
     * Three doubles for the position come first, then two floats for yaw and pitch, in that order
     * on the wire.
     */
    public static final class_9139<class_9129, TeleportDashMessage> STREAM_CODEC = class_9139.method_56906(
            class_9135.field_48553, TeleportDashMessage::x,
            class_9135.field_48553, TeleportDashMessage::y,
            class_9135.field_48553, TeleportDashMessage::z,
            class_9135.field_48552, TeleportDashMessage::yaw,
            class_9135.field_48552, TeleportDashMessage::pitch,
            TeleportDashMessage::new);

    @Override
    public class_8710.class_9154<TeleportDashMessage> method_56479() {
        return TYPE;
    }

    public static void handleData(final TeleportDashMessage message, final IPayloadContext context) {
        // Runs through context.enqueueWork, so TeleportDashClient.start is not called inside the
        // receiving call itself.
        context.enqueueWork(() -> Client.apply(message));
    }

    private static final class Client {
        static void apply(TeleportDashMessage message) {
            TeleportDashClient.start(new class_243(message.x, message.y, message.z), message.yaw, message.pitch);
        }
    }
}
