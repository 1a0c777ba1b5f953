/*
 * Carries a player's answer to a dialogue from client to server; handleData queues work that, for
 * a class_3222 sender, passes id and choice on to RiftStory.onReply.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.rift.RiftStory;

/**
 * Client → server: the reply to a dialogue — a choice index, {@link #FINISHED} or {@link #CANCEL} —
 * handed to the rift story.
 */
public record DialogueReplyMessage(int id, int choice) implements class_8710 {

    /**
     * Both sentinels are negative, so they stay apart from any non-negative choice index.
     */
    public static final int FINISHED = -1;
    public static final int CANCEL = -2;

    public static final class_8710.class_9154<DialogueReplyMessage> TYPE = new class_8710.class_9154(class_2960.method_60655("theabyss", "dialogue_reply"));
    /**
     * id is written first with field_48550, then choice with field_49675, a different int codec
     * from id's.
     */
    public static final class_9139<class_9129, DialogueReplyMessage> STREAM_CODEC = class_9139.method_56435(class_9135.field_48550, DialogueReplyMessage::id, class_9135.field_49675, DialogueReplyMessage::choice, DialogueReplyMessage::new);

	public class_8710.class_9154<DialogueReplyMessage> method_56479() {
		return TYPE;
	}

	public static void handleData(DialogueReplyMessage message, IPayloadContext context) {
		context.enqueueWork(() -> {
			class_1657 contextPlayer = context.player();
			if (contextPlayer instanceof class_3222 player) {
				// Values are forwarded without range checks, so RiftStory.onReply receives the raw
				// choice, whether sentinel or index.
				RiftStory.onReply(player, message.id(), message.choice());
			}
		});
	}

}
