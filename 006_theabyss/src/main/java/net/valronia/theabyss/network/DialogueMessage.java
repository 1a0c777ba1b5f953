/*
 * Moves a whole dialogue from server to one player; unlike the other senders here, send takes an
 * already built message. The codec writes id, speaker, lines, choices and hold in that order, both
 * lists as string lists through method_56363, and the receiving side queues a call that hands the
 * full record to DialogueClient.show.
 */
package net.valronia.theabyss.network;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.client.dialogue.DialogueClient;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.platform.services.ServerHooks;

/**
 * Server → player: show a dialogue — a speaker name, the lines, optional choices, and a
 * {@code hold} flag.
 */
public record DialogueMessage(int id, String speaker, List<String> lines, List<String> choices, boolean hold) implements class_8710 {

    public static final class_8710.class_9154<DialogueMessage> TYPE = new class_8710.class_9154(class_2960.method_60655("theabyss", "dialogue"));
    /**
     * lines and choices share the same list-of-strings codec, so an empty choices list is written
     * like any other list; the int id travels with the dialogue, and DialogueReplyMessage carries
     * an int id back.
     */
    public static final class_9139<class_9129, DialogueMessage> STREAM_CODEC = class_9139.method_56906(class_9135.field_48550, DialogueMessage::id, class_9135.field_48554, DialogueMessage::speaker, class_9135.field_48554.method_56433(class_9135.method_56363()), DialogueMessage::lines, class_9135.field_48554.method_56433(class_9135.method_56363()), DialogueMessage::choices, class_9135.field_48547, DialogueMessage::hold, DialogueMessage::new);

	public class_8710.class_9154<DialogueMessage> method_56479() {
		return TYPE;
	}

	/** Send the dialogue to {@code player} — a no-op unless their connection has this channel. */
	public static void send(class_3222 player, DialogueMessage message) {
		// A null field_13987 ends the call before hasChannel is queried.
		if (player.field_13987 != null && ServerHooks.get().hasChannel(player.field_13987, TYPE)) {
			PacketDistributor.sendToPlayer(player, message);
		}
	}

	public static void handleData(DialogueMessage message, IPayloadContext context) {
		// The whole record is handed on, so the client receives id and hold as well as the text.
		context.enqueueWork(() -> Client.show(message));
	}

	/** Client-only handler — keeps the client classes off a dedicated server. */
	private static final class Client {
		static void show(DialogueMessage message) {
			DialogueClient.show(message);
		}
	}

}
