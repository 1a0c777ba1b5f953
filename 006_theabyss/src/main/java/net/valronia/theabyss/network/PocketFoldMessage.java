/*
 * Tells one client to start the Pocket Fold screen effect. send sends only when the player's
 * connection exists and has this payload's channel. The receiving handler queues
 * ScreenFx.startPocketFold through Client.start.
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

/** Server → client: begin the Pocket Fold screen effect. */
public record PocketFoldMessage() implements class_8710 {
	public static final class_8710.class_9154<net.valronia.theabyss.network.PocketFoldMessage> TYPE = new class_8710.class_9154(
			class_2960.method_60655("theabyss", "pocket_fold"));
	/**
	 * The payload has no fields, so the codec is built from one fixed instance and nothing is
	 * written or read per message.
	 */
	public static final class_9139<class_9129, net.valronia.theabyss.network.PocketFoldMessage> STREAM_CODEC = class_9139
			.method_56431(new net.valronia.theabyss.network.PocketFoldMessage());

	@Override
	public class_8710.class_9154<net.valronia.theabyss.network.PocketFoldMessage> method_56479() {
		return TYPE;
	}

	public static void send(class_3222 player) {
		// A player with no connection, or whose connection lacks this channel, is skipped
		// silently; the caller gets no sign that nothing was sent.
		if (player.field_13987 != null && ServerHooks.get().hasChannel(player.field_13987, TYPE))
			PacketDistributor.sendToPlayer(player,
					new net.valronia.theabyss.network.PocketFoldMessage());
	}

	public static void handleData(net.valronia.theabyss.network.PocketFoldMessage message,
			IPayloadContext context) {
		context.enqueueWork(Client::start);
	}

	private static final class Client {
		static void start() {
			ScreenFx.startPocketFold();
		}
	}
}
