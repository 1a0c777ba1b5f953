/*
 * Two-way sync of a player's gravity direction, sent as a direction id plus a foot position. A
 * client reports a flip, and the server accepts it only if it checks out; otherwise the server
 * replies with its own direction and position, which the client applies through GravityClient. The
 * Client holder keeps client-only classes out of the handler bodies.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_1657;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.client.gravity.GravityClient;
import net.valronia.theabyss.gravity.Gravity;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.platform.services.ServerHooks;

public record GravityMessage(int gravity, class_243 feet) implements class_8710 {

	public static final class_8710.class_9154<GravityMessage> TYPE = new class_8710.class_9154<>(
			class_2960.method_60655("theabyss", "gravity"));
	public static final class_9139<class_9129, GravityMessage> STREAM_CODEC = class_9139.method_56435(
			class_9135.field_48550, GravityMessage::gravity, AbyssStreamCodecs.VEC3, GravityMessage::feet, GravityMessage::new);

	@Override
	public class_8710.class_9154<GravityMessage> method_56479() {
		return TYPE;
	}

	/** Server: accept a client-reported flip if it's plausible; otherwise reply with the truth. */
	public static void handleServer(final GravityMessage message, final IPayloadContext context) {
		context.enqueueWork(() -> {
			class_1657 entity = context.player();
			if (!(entity instanceof class_3222 player))
				return;
			// The int is turned back into a direction, the inverse of the direction id the server
			// writes when it replies.
			class_2350 to = class_2350.method_10143(message.gravity());
			// Plausible means the player is alive, the reported feet are within 4 blocks of the
			// server position (squared distance under 16, so 3 blocks passes at 9 but 5 fails at
			// 25), and the flip is either back to down or toward a gravity field near the reported
			// feet.
			boolean plausible = player.method_5805()
					&& player.method_19538().method_1025(message.feet()) < 16.0D
					&& (to == class_2350.field_11033 || Gravity.fieldNear(player.method_37908(), message.feet(), to));
			if (plausible) {
				Gravity.acceptPlayer(player, to, message.feet());
			} else if (player.field_13987 != null && ServerHooks.get().hasChannel(player.field_13987, TYPE)) {
				// Only send the truth to clients that can actually decode this payload.
				PacketDistributor.sendToPlayer(player,
						new GravityMessage(Gravity.of(player).method_10146(), player.method_19538()));
			}
		});
	}

	/** Client: apply the server's corrected gravity for the player. */
	public static void handleClient(final GravityMessage message, final IPayloadContext context) {
		context.enqueueWork(() -> Client.apply(message));
	}

	// Client classes load only inside here; kept off the dedicated server.
	private static final class Client {
		static void apply(GravityMessage message) {
			GravityClient.corrected(class_2350.method_10143(message.gravity()), message.feet());
		}
	}
}
