/*
 * Sends one page number from server to a player: send gates on the connection having this channel,
 * and the receiving side queues a task that passes the page through the nested Client class to
 * ChronicleVoice.noted.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.client.lore.ChronicleVoice;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.platform.services.ServerHooks;

/**
 * Server → player: a Chronicle page number, handed to the client's Chronicle voice to note.
 */
public record ChronicleMessage(int page) implements class_8710 {

	public static final class_8710.class_9154<ChronicleMessage> TYPE =
			new class_8710.class_9154(class_2960.method_60655("theabyss", "chronicle"));
	/**
	 * The int codec field_48550 is mapped onto the record by method_56432 with the constructor and
	 * accessor, and method_56430 then gives it the class_9129 type the field declares.
	 */
	public static final class_9139<class_9129, ChronicleMessage> STREAM_CODEC = class_9135.field_48550
			.method_56432(ChronicleMessage::new, ChronicleMessage::page)
			.method_56430();

	public class_8710.class_9154<ChronicleMessage> method_56479() {
		return TYPE;
	}

	/** Send the page to {@code player} — a no-op unless their connection has this channel. */
	public static void send(class_3222 player, int page) {
		// A player whose field_13987 is null is skipped before the channel check runs.
		if (player.field_13987 != null && ServerHooks.get().hasChannel(player.field_13987, TYPE)) {
			PacketDistributor.sendToPlayer(player, new ChronicleMessage(page));
		}
	}

	public static void handleData(ChronicleMessage message, IPayloadContext context) {
		// Only the int is passed on; the message itself is not handed to the client side.
		context.enqueueWork(() -> Client.noted(message.page()));
	}

	/** Client-only handler — keeps the client classes off a dedicated server. */
	private static final class Client {
		/**
		 * Keeps the only ChronicleVoice reference inside this nested class.
		 */
		static void noted(int page) {
			ChronicleVoice.noted(page);
		}
	}

}
