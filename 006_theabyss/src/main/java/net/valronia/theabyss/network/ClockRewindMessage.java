/*
 * Carries two lists of camera samples from server to player for the clock rewind: each Sample is
 * an eye position plus yaw and pitch, and the outer codec writes recent and then start, each as a
 * list capped by method_58000(128). send checks the channel first, and the handler queues a call
 * that hands both lists to ClockRewindClient.start.
 */
package net.valronia.theabyss.network;

import java.util.List;

import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.client.fx.ClockRewindClient;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.platform.services.ServerHooks;

/**
 * Server → player: start the clock rewind with the recent and the start samples (at most 128 of
 * each).
 */
public record ClockRewindMessage(List<ClockRewindMessage.Sample> recent, List<ClockRewindMessage.Sample> start) implements class_8710 {

    /**
     * Encoded as eye through AbyssStreamCodecs.VEC3, then yaw and pitch through the float codec
     * field_48552, in constructor order.
     */
    public record Sample(class_243 eye, float yaw, float pitch) {
        public static final class_9139<class_9129, Sample> STREAM_CODEC = class_9139.method_56436(AbyssStreamCodecs.VEC3, Sample::eye, class_9135.field_48552, Sample::yaw, class_9135.field_48552, Sample::pitch, Sample::new);
    }

    public static final class_8710.class_9154<ClockRewindMessage> TYPE = new class_8710.class_9154(class_2960.method_60655("theabyss", "clock_rewind"));
    /**
     * Each list is capped separately at 128, so one message can carry at most 256 samples in
     * total.
     */
    public static final class_9139<class_9129, ClockRewindMessage> STREAM_CODEC = class_9139.method_56435(Sample.STREAM_CODEC.method_56433(class_9135.method_58000(128)), ClockRewindMessage::recent, Sample.STREAM_CODEC.method_56433(class_9135.method_58000(128)), ClockRewindMessage::start, ClockRewindMessage::new);

	public class_8710.class_9154<ClockRewindMessage> method_56479() {
		return TYPE;
	}

	/** Send the samples to {@code player} — a no-op unless their connection has this channel. */
	public static void send(class_3222 player, List<Sample> recent, List<Sample> start) {
		// The lists are passed through as given; send does not check their sizes against the cap.
		if (player.field_13987 != null && ServerHooks.get().hasChannel(player.field_13987, TYPE)) {
			PacketDistributor.sendToPlayer(player, new ClockRewindMessage(recent, start));
		}
	}

	public static void handleData(ClockRewindMessage message, IPayloadContext context) {
		context.enqueueWork(() -> Client.start(message));
	}

	/** Client-only handler — keeps the client classes off a dedicated server. */
	private static final class Client {
		static void start(ClockRewindMessage message) {
			// Both lists go on in the order the codec reads them, recent first.
			ClockRewindClient.start(message.recent(), message.start());
		}
	}

}
