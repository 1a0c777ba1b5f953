/*
 * Lets the server make one player's client play the item activation display for an item stack.
 * send delivers it only when that player's connection has the channel. The handler queues
 * Client.displayItemActivation, which shows the stack through field_1773.method_3189 of the client
 * instance.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.platform.services.ServerHooks;

public record TotemActivationMessage(class_1799 stack) implements class_8710 {
    public static final class_8710.class_9154<TotemActivationMessage> TYPE = new class_8710.class_9154<>(class_2960.method_60655("theabyss", "totem_activation"));
    /**
     * The only field is the stack, encoded with class_1799.field_48349.
     */
    public static final class_9139<class_9129, TotemActivationMessage> STREAM_CODEC = class_9139.method_56434(class_1799.field_48349,
            TotemActivationMessage::stack, TotemActivationMessage::new);

    @Override
    public class_8710.class_9154<TotemActivationMessage> method_56479() {
        return TYPE;
    }

    public static void send(class_3222 player, class_1799 stack) {
        // Sends to this one player only, so nobody else sees the activation. Nothing is sent when
        // field_13987 is null or the channel is absent.
        if (player.field_13987 != null && ServerHooks.get().hasChannel(player.field_13987, TYPE))
            PacketDistributor.sendToPlayer(player, new TotemActivationMessage(stack));
    }

    public static void handleData(final TotemActivationMessage message, final IPayloadContext context) {
        context.enqueueWork(() -> Client.displayItemActivation(message.stack));
    }

    private static final class Client {
        static void displayItemActivation(class_1799 stack) {
            // Does nothing while the client instance's field_1724 is null, so a message that
            // arrives then is dropped rather than shown later.
            if (class_310.method_1551().field_1724 != null)
                class_310.method_1551().field_1773.method_3189(stack);
        }
    }
}
