/*
 * Server-to-client notice that starts the night-grace effect on an entity for a number of ticks.
 * The server calls send, which checks the connection first, and the client handler passes both
 * ints to NightGraceClient on its work queue.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.client.fx.NightGraceClient;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.platform.services.ServerHooks;

/** Server → client: tell this client to start the night-grace effect on {@code entityId} for
 *  {@code ticks}. */
public record NightGraceMessage(int entityId, int ticks) implements class_8710 {

	public static final class_8710.class_9154<NightGraceMessage> TYPE = new class_8710.class_9154<>(
			class_2960.method_60655("theabyss", "night_grace"));
	/**
	 * Both fields are written as ints in declaration order, entityId then ticks, and read back in
	 * the same order.
	 */
	public static final class_9139<class_9129, NightGraceMessage> STREAM_CODEC = class_9139.method_56435(
			class_9135.field_48550, NightGraceMessage::entityId,
			class_9135.field_48550, NightGraceMessage::ticks,
			NightGraceMessage::new);

	@Override
	public class_8710.class_9154<NightGraceMessage> method_56479() {
		return TYPE;
	}

	/**
	 * Sends only when the player has a network handler and the client has registered this payload
	 * type; otherwise nothing is sent, so a client without the channel never receives bytes it
	 * cannot decode.
	 */
	public static void send(class_3222 player, int entityId, int ticks) {
		if (player.field_13987 != null
				&& ServerHooks.get().hasChannel(player.field_13987, TYPE))
			PacketDistributor.sendToPlayer(player, new NightGraceMessage(entityId, ticks));
	}

	public static void handleData(final NightGraceMessage message, final IPayloadContext context) {
		context.enqueueWork(() -> Client.start(message.entityId(), message.ticks()));
	}

	// Client classes load only inside here; kept off the dedicated server.
	private static final class Client {
		static void start(int entityId, int ticks) {
			NightGraceClient.start(entityId, ticks);
		}
	}
}
