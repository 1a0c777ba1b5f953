/*
 * Lets a client ask the server to toggle the Rift of Sins for itself. The payload has no fields.
 * handleData queues work that takes the sending player and calls RiftOfSins.toggle, so each
 * message received flips the state once.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.rift.RiftOfSins;

/** Client-to-server: toggle the Rift of Sins. */
public record RiftOfSinsMessage() implements class_8710 {
	public static final class_8710.class_9154<net.valronia.theabyss.network.RiftOfSinsMessage> TYPE = new class_8710.class_9154(
			class_2960.method_60655("theabyss", "rift_of_sins"));
	/**
	 * Built from one fixed instance because the record has no fields.
	 */
	public static final class_9139<class_9129, net.valronia.theabyss.network.RiftOfSinsMessage> STREAM_CODEC = class_9139
			.method_56431(new net.valronia.theabyss.network.RiftOfSinsMessage());

	@Override
	public class_8710.class_9154<net.valronia.theabyss.network.RiftOfSinsMessage> method_56479() {
		return TYPE;
	}

	public static void handleData(net.valronia.theabyss.network.RiftOfSinsMessage message,
			IPayloadContext context) {
		context.enqueueWork(() -> {
			class_1657 entity = context.player();
			// Only a class_3222 sender is toggled; any other player type is ignored.
			if (entity instanceof class_3222 player)
				RiftOfSins.toggle(player);
		});
	}
}
