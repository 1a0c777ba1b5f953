/*
 * Passes an entity id and a tick count to WraithClient.set on the client, with the call deferred
 * through context.enqueueWork.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.client.skill.WraithClient;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;

public record WraithMessage(int entityId, int ticks) implements class_8710 {
    public static final class_8710.class_9154<WraithMessage> TYPE = new class_8710.class_9154<>(class_2960.method_60655("theabyss", "wraith"));
    /**
     * Two int fields are written, entityId then ticks, in that order.
     */
    public static final class_9139<class_9129, WraithMessage> STREAM_CODEC = class_9139.method_56435(
            class_9135.field_48550, WraithMessage::entityId,
            class_9135.field_48550, WraithMessage::ticks,
            WraithMessage::new);

    @Override
    public class_8710.class_9154<WraithMessage> method_56479() {
        return TYPE;
    }

    public static void handleData(final WraithMessage message, final IPayloadContext context) {
        context.enqueueWork(() -> Client.apply(message));
    }

    /**
     * WraithClient is only referenced from this nested class, which is loaded when apply first
     * runs.
     */
    private static final class Client {
        static void apply(WraithMessage message) {
            WraithClient.set(message.entityId, message.ticks);
        }
    }
}
