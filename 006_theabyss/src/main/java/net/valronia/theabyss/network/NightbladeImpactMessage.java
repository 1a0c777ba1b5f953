/*
 * Server-to-client trigger for the impact frame: the server sends one boolean to a single player,
 * and the client starts ImpactFrame with it in hit or parry mode.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.client.fx.ImpactFrame;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.platform.services.ServerHooks;

/** Server → client: start the impact frame on this client, either for a hit or for a parry. */
public record NightbladeImpactMessage(boolean parry) implements class_8710 {

	public static final class_8710.class_9154<NightbladeImpactMessage> TYPE = new class_8710.class_9154<>(
			class_2960.method_60655("theabyss", "nightblade_impact"));
	/**
	 * A single boolean field; the codec writes parry and rebuilds the record from it.
	 */
	public static final class_9139<class_9129, NightbladeImpactMessage> STREAM_CODEC = class_9139.method_56434(
			class_9135.field_48547, NightbladeImpactMessage::parry, NightbladeImpactMessage::new);

	@Override
	public class_8710.class_9154<NightbladeImpactMessage> method_56479() {
		return TYPE;
	}

	/**
	 * Targets exactly one player, and does nothing when that player has no network handler or has
	 * not registered this payload type.
	 */
	public static void send(class_3222 player, boolean parry) {
		if (player.field_13987 != null && ServerHooks.get().hasChannel(player.field_13987, TYPE))
			PacketDistributor.sendToPlayer(player, new NightbladeImpactMessage(parry));
	}

	public static void handleData(final NightbladeImpactMessage message, final IPayloadContext context) {
		// The boolean is passed on unchanged through the Client holder, so client-only classes
		// stay out of the handler.
		context.enqueueWork(() -> Client.start(message.parry()));
	}

	// Client classes load only inside here; kept off the dedicated server.
	private static final class Client {
		static void start(boolean parry) {
			ImpactFrame.start(parry);
		}
	}
}
