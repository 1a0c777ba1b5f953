/*
 * A fieldless server-to-player cue: send forwards it only to a player whose connection is present
 * and has this channel, and handleData queues Client::start, which calls ScreenFx.startDreamShift.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.valronia.theabyss.client.fx.ScreenFx;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.platform.services.ServerHooks;

/**
 * A pure cue from the server: start the dream-shift screen effect.
 */
public record DreamShiftMessage() implements class_8710 {

    public static final class_8710.class_9154<DreamShiftMessage> TYPE = new class_8710.class_9154(class_2960.method_60655("theabyss", "dream_shift"));
    /**
     * Built from one shared instance, so nothing beyond the payload type is needed.
     */
    public static final class_9139<class_9129, DreamShiftMessage> STREAM_CODEC = class_9139.method_56431(new DreamShiftMessage());

    public class_8710.class_9154<DreamShiftMessage> method_56479() {
        return TYPE;
    }

    public static void send(class_3222 player) {
        // Both conditions must hold, and a null field_13987 stops the check before hasChannel
        // runs.
        if (player.field_13987 != null && ServerHooks.get().hasChannel(player.field_13987, TYPE)) {
            PacketDistributor.sendToPlayer(player, new DreamShiftMessage());
        }
    }

    public static void handleData(DreamShiftMessage message, IPayloadContext context) {
        // A method reference to the nested start, which takes no arguments because the message
        // carries none.
        context.enqueueWork(Client::start);
    }

    /**
     * Only this nested class refers to ScreenFx.
     */
    private static final class Client {

        static void start() {
            ScreenFx.startDreamShift();
        }
    }
}
