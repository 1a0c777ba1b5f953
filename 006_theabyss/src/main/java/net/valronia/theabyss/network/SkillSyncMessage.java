/*
 * Sends a client its learned skill ids, its spent point count and an open flag in one payload, and
 * hands all three to SkillClient.sync when the work queued by handleData runs.
 */
package net.valronia.theabyss.network;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.client.skill.SkillClient;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;

/** Server → client: your learned skills and spent points. */
public record SkillSyncMessage(List<String> learned, int spent, boolean open)
        implements
            class_8710 {
	public static final class_8710.class_9154<net.valronia.theabyss.network.SkillSyncMessage> TYPE = new class_8710.class_9154(
			class_2960.method_60655("theabyss", "skill_sync"));
	/**
	 * learned is written as a list of strings through method_56433 with method_56363, followed by
	 * spent and then open; the constructor receives them in that same order.
	 */
	public static final class_9139<class_9129, net.valronia.theabyss.network.SkillSyncMessage> STREAM_CODEC = class_9139
			.method_56436(class_9135.field_48554.method_56433(class_9135.method_56363()),
					net.valronia.theabyss.network.SkillSyncMessage::learned, class_9135.field_48550,
					net.valronia.theabyss.network.SkillSyncMessage::spent, class_9135.field_48547,
					net.valronia.theabyss.network.SkillSyncMessage::open,
					net.valronia.theabyss.network.SkillSyncMessage::new);

	@Override
	public class_8710.class_9154<net.valronia.theabyss.network.SkillSyncMessage> method_56479() {
		return TYPE;
	}

	public static void handleData(net.valronia.theabyss.network.SkillSyncMessage message,
			IPayloadContext context) {
		context.enqueueWork(() -> Client.apply(message));
	}

	private static final class Client {
		static void apply(net.valronia.theabyss.network.SkillSyncMessage m) {
			// The decoded list and values are handed over as they are, with no filtering of skill
			// ids here.
			SkillClient.sync(m.learned(), m.spent(), m.open());
		}
	}
}
