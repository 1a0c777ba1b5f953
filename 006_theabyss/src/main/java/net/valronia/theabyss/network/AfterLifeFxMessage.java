/*
 * Carries an after-life effect cue from server to one player: send checks the connection before
 * dispatching, and on arrival handleData queues Client.handle, which switches on kind to call
 * AfterLifeClient. Fields travel as kind, body, ticks, with body encoded by
 * AbyssStreamCodecs.VEC3.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.client.fx.AfterLifeClient;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.platform.services.ServerHooks;

/**
 * Server → player: start the after-life effect (the body at {@code body}, lasting {@code ticks}
 * ticks), mark the body as found, or end the effect.
 */
public record AfterLifeFxMessage(int kind, class_243 body, int ticks) implements class_8710 {

    /**
     * Values for kind; any other value, including out-of-range ones, is handled as END on the
     * client.
     */
    public static final int START = 0;
    public static final int FOUND = 1;
    public static final int END = 2;

    public static final class_8710.class_9154<AfterLifeFxMessage> TYPE = new class_8710.class_9154(class_2960.method_60655("theabyss", "after_life_fx"));
    /**
     * Wire order kind, body, ticks matches the record constructor, and kind and ticks share the
     * int codec field_48550.
     */
    public static final class_9139<class_9129, AfterLifeFxMessage> STREAM_CODEC = class_9139.method_56436(class_9135.field_48550, AfterLifeFxMessage::kind, AbyssStreamCodecs.VEC3, AfterLifeFxMessage::body, class_9135.field_48550, AfterLifeFxMessage::ticks, AfterLifeFxMessage::new);

	public class_8710.class_9154<AfterLifeFxMessage> method_56479() {
		return TYPE;
	}

	/** Send the effect to {@code player} — a no-op unless their connection has this channel. */
	public static void send(class_3222 player, int kind, class_243 body, int ticks) {
		// A null field_13987 short-circuits before hasChannel is called, so a player without a
		// connection is skipped instead of failing.
		if (player.field_13987 != null && ServerHooks.get().hasChannel(player.field_13987, TYPE)) {
			PacketDistributor.sendToPlayer(player, new AfterLifeFxMessage(kind, body, ticks));
		}
	}

	public static void handleData(AfterLifeFxMessage message, IPayloadContext context) {
		// Passing a lambda to enqueueWork defers the switch until the queued task runs.
		context.enqueueWork(() -> Client.handle(message));
	}

	/** Client-only handler — keeps the client classes off a dedicated server. */
    private static final class Client {

        static void handle(AfterLifeFxMessage message) {
            switch (message.kind()) {
                case START -> AfterLifeClient.start(message.body(), message.ticks());
                case FOUND -> AfterLifeClient.found();
                // Written as default rather than case END, so e.g. kind 7 still ends the effect.
                default -> AfterLifeClient.end();
            }
        }
    }

}
