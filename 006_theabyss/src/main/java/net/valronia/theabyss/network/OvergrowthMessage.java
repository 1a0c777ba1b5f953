/*
 * Delivers Overgrowth state for one entity to OvergrowthClient.update, which receives entityId,
 * stage, flags and collapse unchanged once the work queued by handleData runs. The codec pairs
 * each record component with its own codec and rebuilds the record through its constructor.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.client.fx.OvergrowthClient;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;

/** A live view of the Overgrowth field. */
public record OvergrowthMessage(int entityId, float stage, int flags, int collapse) implements class_8710 {
	public static final class_8710.class_9154<net.valronia.theabyss.network.OvergrowthMessage> TYPE = new class_8710.class_9154(
			class_2960.method_60655("theabyss", "overgrowth"));
	/**
	 * The order of the components here must match the constructor, because the four decoded values
	 * are passed by position to OvergrowthMessage::new.
	 */
	public static final class_9139<class_9129, net.valronia.theabyss.network.OvergrowthMessage> STREAM_CODEC = class_9139
			.method_56905(class_9135.field_48550, net.valronia.theabyss.network.OvergrowthMessage::entityId,
					class_9135.field_48552, net.valronia.theabyss.network.OvergrowthMessage::stage,
					class_9135.field_48550, net.valronia.theabyss.network.OvergrowthMessage::flags,
					class_9135.field_48550, net.valronia.theabyss.network.OvergrowthMessage::collapse,
					net.valronia.theabyss.network.OvergrowthMessage::new);

	/**
	 * These are powers of two, so both can be set in flags at once, for example BEAT | STAGGER =
	 * 3; flags is passed through unchanged.
	 */
	public static final int BEAT = 1, STAGGER = 2;

	@Override
	public class_8710.class_9154<net.valronia.theabyss.network.OvergrowthMessage> method_56479() {
		return TYPE;
	}

	public static void handleData(net.valronia.theabyss.network.OvergrowthMessage message,
			IPayloadContext context) {
		context.enqueueWork(() -> Client.apply(message));
	}

	private static final class Client {
		static void apply(net.valronia.theabyss.network.OvergrowthMessage m) {
			OvergrowthClient.update(m.entityId(), m.stage(), m.flags(), m.collapse());
		}
	}
}
