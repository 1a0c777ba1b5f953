/*
 * Server-to-client parry cue: send pushes the source id, the ticks until impact and the window
 * length to one player. The client stores these through ParryCue.set on its work queue.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.client.fx.ParryCue;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.platform.services.ServerHooks;

/** Server → client: show the parry cue for {@code sourceId}, with the impact due in
 *  {@code impactIn} ticks and a parry window of {@code window} ticks. */
public record NightbladeParryCueMessage(int sourceId, int impactIn, int window) implements class_8710 {

	public static final class_8710.class_9154<NightbladeParryCueMessage> TYPE = new class_8710.class_9154<>(
			class_2960.method_60655("theabyss", "nightblade_parry_cue"));
	/**
	 * Three int fields written in the order sourceId, impactIn, window; the getters and the
	 * constructor must keep that order.
	 */
	public static final class_9139<class_9129, NightbladeParryCueMessage> STREAM_CODEC = class_9139.method_56436(
			class_9135.field_48550, NightbladeParryCueMessage::sourceId,
			class_9135.field_48550, NightbladeParryCueMessage::impactIn,
			class_9135.field_48550, NightbladeParryCueMessage::window, NightbladeParryCueMessage::new);

	@Override
	public class_8710.class_9154<NightbladeParryCueMessage> method_56479() {
		return TYPE;
	}

	/** Send to one player. */
	public static void send(class_3222 player, int sourceId, int impactIn, int window) {
		// Checks the handler and the channel before sending, so a client that cannot decode the
		// cue gets nothing and shows no cue.
		if (player.field_13987 != null && ServerHooks.get().hasChannel(player.field_13987, TYPE))
			PacketDistributor.sendToPlayer(player, new NightbladeParryCueMessage(sourceId, impactIn, window));
	}

	public static void handleData(final NightbladeParryCueMessage message, final IPayloadContext context) {
		context.enqueueWork(() -> Client.cue(message));
	}

	// Client classes load only inside here; kept off the dedicated server.
	private static final class Client {
		static void cue(NightbladeParryCueMessage message) {
			// Values are passed on as received: for example, impactIn 10 and window 4 reach
			// ParryCue as 10 and 4, with no conversion here.
			ParryCue.set(message.sourceId(), message.impactIn(), message.window());
		}
	}
}
