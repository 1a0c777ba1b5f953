/*
 * Triggers RingFinisherClient.play on the receiving client; the payload has no fields, so the
 * arrival of the message is itself the signal. handleData queues the call through Client.play
 * instead of running it directly.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.valronia.theabyss.client.fx.RingFinisherClient;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;

/** Server -> client: trigger the Ring Finisher client effect. */
public record RingFinisherMessage() implements class_8710 {
	public static final class_8710.class_9154<net.valronia.theabyss.network.RingFinisherMessage> TYPE = new class_8710.class_9154(
			class_2960.method_60655("theabyss", "ring_finisher"));
	/**
	 * One fixed instance backs the codec, so nothing is written or read.
	 */
	public static final class_9139<class_9129, net.valronia.theabyss.network.RingFinisherMessage> STREAM_CODEC = class_9139
			.method_56431(new net.valronia.theabyss.network.RingFinisherMessage());

	@Override
	public class_8710.class_9154<net.valronia.theabyss.network.RingFinisherMessage> method_56479() {
		return TYPE;
	}

	public static void handleData(net.valronia.theabyss.network.RingFinisherMessage message,
			IPayloadContext context) {
		// Queued through enqueueWork, so the effect starts when that work runs, not during
		// decoding.
		context.enqueueWork(Client::play);
	}

	private static final class Client {
		static void play() {
			RingFinisherClient.play();
		}
	}
}
