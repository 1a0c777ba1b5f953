/*
 * Passes an entity id, a duration in ticks and a radius to TrueInvisibilityClient.set on the
 * client through queued work. How the three values are used is decided by TrueInvisibilityClient;
 * the record holds no logic.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.client.fx.TrueInvisibilityClient;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;

public record TrueInvisibilityMessage(int entityId, int ticks, float radius) implements class_8710 {
    public static final class_8710.class_9154<TrueInvisibilityMessage> TYPE = new class_8710.class_9154<>(class_2960.method_60655("theabyss", "true_invisibility"));
    /**
     * On the wire the order is entityId, ticks, then radius as a float.
     */
    public static final class_9139<class_9129, TrueInvisibilityMessage> STREAM_CODEC = class_9139.method_56436(
            class_9135.field_48550, TrueInvisibilityMessage::entityId,
            class_9135.field_48550, TrueInvisibilityMessage::ticks,
            class_9135.field_48552, TrueInvisibilityMessage::radius,
            TrueInvisibilityMessage::new);

    @Override
    public class_8710.class_9154<TrueInvisibilityMessage> method_56479() {
        return TYPE;
    }

    public static void handleData(final TrueInvisibilityMessage message, final IPayloadContext context) {
        // Queued with enqueueWork instead of calling TrueInvisibilityClient.set inside the
        // receiving call.
        context.enqueueWork(() -> Client.apply(message));
    }

    private static final class Client {
        static void apply(TrueInvisibilityMessage message) {
            TrueInvisibilityClient.set(message.entityId, message.ticks, message.radius);
        }
    }
}
