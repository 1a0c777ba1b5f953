/*
 * Sends a field-less signal to one client to start the rift shift screen effect. send checks the
 * player's connection and channel before sending. The client handler queues
 * ScreenFx.startRiftShift through Client.start.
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

/**
 * Server -> client: trigger the rift shift screen effect (see {@link ScreenFx}).
 */
public record RiftShiftMessage() implements class_8710 {
	public static final class_8710.class_9154<net.valronia.theabyss.network.RiftShiftMessage> TYPE = new class_8710.class_9154(
			class_2960.method_60655("theabyss", "rift_shift"));
	/**
	 * Built from one fixed instance because the record has no fields, so every decoded message is
	 * that same empty payload.
	 */
	public static final class_9139<class_9129, net.valronia.theabyss.network.RiftShiftMessage> STREAM_CODEC = class_9139
			.method_56431(new net.valronia.theabyss.network.RiftShiftMessage());

	@Override
	public class_8710.class_9154<net.valronia.theabyss.network.RiftShiftMessage> method_56479() {
		return TYPE;
	}

	public static void send(class_3222 player) {
		// A null connection, or a client without this channel, means no packet is sent and the
		// caller is told nothing.
		if (player.field_13987 != null && ServerHooks.get().hasChannel(player.field_13987, TYPE))
			PacketDistributor.sendToPlayer(player, new net.valronia.theabyss.network.RiftShiftMessage());
	}

	public static void handleData(net.valronia.theabyss.network.RiftShiftMessage message,
			IPayloadContext context) {
		// The effect starts only when the queued work runs, not during decoding.
		context.enqueueWork(Client::start);
	}

	private static final class Client {
		static void start() {
			ScreenFx.startRiftShift();
		}
	}
}
