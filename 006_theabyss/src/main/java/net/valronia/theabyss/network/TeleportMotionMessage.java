/*
 * Sends a player the motion their client should keep after a teleport, as three doubles. On
 * receipt, the client records it with AbyssTeleport.expectKeptMotion. send checks the connection
 * first, so a player without the channel simply receives nothing.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.platform.services.ServerHooks;
import net.valronia.theabyss.util.AbyssTeleport;

// Carries the motion a teleported player's client should keep.
public record TeleportMotionMessage(double x, double y, double z) implements class_8710 {
    public static final class_8710.class_9154<TeleportMotionMessage> TYPE = new class_8710.class_9154<>(class_2960.method_60655("theabyss", "teleport_motion"));
    /**
     * x, y and z are written in that order as doubles.
     */
    public static final class_9139<class_9129, TeleportMotionMessage> STREAM_CODEC = class_9139.method_56436(
            class_9135.field_48553, TeleportMotionMessage::x,
            class_9135.field_48553, TeleportMotionMessage::y,
            class_9135.field_48553, TeleportMotionMessage::z,
            TeleportMotionMessage::new);

    @Override
    public class_8710.class_9154<TeleportMotionMessage> method_56479() {
        return TYPE;
    }

    public static void send(class_3222 player, double x, double y, double z) {
        // Skips the player when field_13987 is null or hasChannel reports no support; no error is
        // raised in either case.
        if (player.field_13987 != null && ServerHooks.get().hasChannel(player.field_13987, TYPE))
            PacketDistributor.sendToPlayer(player, new TeleportMotionMessage(x, y, z));
    }

    public static void handleData(final TeleportMotionMessage message, final IPayloadContext context) {
        // Unlike the other client handlers in this package, this calls
        // AbyssTeleport.expectKeptMotion inside the handler call itself rather than through
        // context.enqueueWork.
        AbyssTeleport.expectKeptMotion(message.x, message.y, message.z);
    }
}
