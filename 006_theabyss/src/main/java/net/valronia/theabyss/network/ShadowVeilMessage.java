/*
 * Mirrors the shadow veil state onto the receiving client. The codec writes active and then
 * energy, and handleData queues ShadowVeilClient.set with both values, so every message carries
 * the flag and the energy together.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.client.fx.ShadowVeilClient;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;

/** Pushes the player's shadow veil state and energy to the owning client. */
public record ShadowVeilMessage(boolean active, int energy) implements class_8710 {
	public static final class_8710.class_9154<net.valronia.theabyss.network.ShadowVeilMessage> TYPE = new class_8710.class_9154(
			class_2960.method_60655("theabyss", "shadow_veil"));
	/**
	 * Decoded values reach the constructor as (active, energy), the order given here.
	 */
	public static final class_9139<class_9129, net.valronia.theabyss.network.ShadowVeilMessage> STREAM_CODEC = class_9139
			.method_56435(class_9135.field_48547,
					net.valronia.theabyss.network.ShadowVeilMessage::active, class_9135.field_48550,
					net.valronia.theabyss.network.ShadowVeilMessage::energy,
					net.valronia.theabyss.network.ShadowVeilMessage::new);

	@Override
	public class_8710.class_9154<net.valronia.theabyss.network.ShadowVeilMessage> method_56479() {
		return TYPE;
	}

	public static void handleData(net.valronia.theabyss.network.ShadowVeilMessage message,
			IPayloadContext context) {
		// The client's state changes only when the queued work runs.
		context.enqueueWork(() -> Client.apply(message));
	}

	private static final class Client {
		static void apply(net.valronia.theabyss.network.ShadowVeilMessage m) {
			ShadowVeilClient.set(m.active(), m.energy());
		}
	}
}
