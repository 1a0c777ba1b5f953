/*
 * Tells nearby clients about one telekinesis event, given as a kind, the casting entity's id and a
 * list of target entity ids. Server code sends it with around. On receipt, Client.handle maps the
 * kind onto a start, pull or impact call on TelekinesisClient.
 */
package net.valronia.theabyss.network;

import java.util.List;

import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.client.fx.TelekinesisClient;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.platform.services.ServerHooks;

/**
 * kind is one of START, IMPACT, PULL or PULL_PARRY; casterId and every entry of targets are entity
 * ids.
 */
public record TelekinesisMessage(int kind, int casterId, List<Integer> targets) implements class_8710 {
    public static final int START = 0;
    public static final int IMPACT = 1;
    public static final int PULL = 2;
    public static final int PULL_PARRY = 3;

    public static final class_8710.class_9154<TelekinesisMessage> TYPE = new class_8710.class_9154<>(class_2960.method_60655("theabyss", "telekinesis"));
    /**
     * Writes kind, casterId and targets in that order, with targets as a list of the int codec.
     */
    public static final class_9139<class_9129, TelekinesisMessage> STREAM_CODEC = class_9139.method_56436(
            class_9135.field_48550, TelekinesisMessage::kind,
            class_9135.field_48550, TelekinesisMessage::casterId,
            class_9135.field_48550.method_56433(class_9135.method_56363()), TelekinesisMessage::targets,
            TelekinesisMessage::new);

    @Override
    public class_8710.class_9154<TelekinesisMessage> method_56479() {
        return TYPE;
    }

    // Sends to every player within 96 blocks of the point whose connection has the channel.
    public static void around(class_3218 level, class_243 at, TelekinesisMessage message) {
        // Unlike SpellFxMessage, this compares plain distance with 96 rather than a squared value,
        // so a player exactly 96 blocks away still receives it.
        for (class_3222 player : level.method_18456())
            if (player.method_19538().method_1022(at) <= 96 && player.field_13987 != null
                    && ServerHooks.get().hasChannel(player.field_13987, TYPE))
                PacketDistributor.sendToPlayer(player, message);
    }

    public static void handleData(final TelekinesisMessage message, final IPayloadContext context) {
        context.enqueueWork(() -> Client.handle(message));
    }

    private static final class Client {
        static void handle(TelekinesisMessage message) {
            // IMPACT and any unknown kind both fall through to the last branch, which uses only
            // the first target and does nothing when targets is empty. PULL_PARRY reaches pull
            // with the flag true, and PULL with it false.
            if (message.kind() == START)
                TelekinesisClient.start(message.casterId(), message.targets());
            else if (message.kind() == PULL || message.kind() == PULL_PARRY)
                TelekinesisClient.pull(message.casterId(), message.targets(), message.kind() == PULL_PARRY);
            else if (!message.targets().isEmpty())
                TelekinesisClient.impact(message.casterId(), message.targets().get(0));
        }
    }
}
