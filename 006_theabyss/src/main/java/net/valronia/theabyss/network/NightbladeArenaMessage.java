/*
 * Server-to-client broadcast of a barrier dome: around picks recipients in one server level and
 * sends the centre, radius, duration and colour flag. Each client then passes those values to
 * NightbladeArenaClient.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.client.fx.NightbladeArenaClient;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.platform.services.ServerHooks;

/**
 * Server → client: set the arena barrier dome around a centre, with a radius, lifetime and
 * colour. Only nearby players get it.
 */
public record NightbladeArenaMessage(double x, double y, double z, float radius, int durationTicks, boolean red)
		implements class_8710 {

	public static final class_8710.class_9154<NightbladeArenaMessage> TYPE = new class_8710.class_9154<>(
			class_2960.method_60655("theabyss", "nightblade_arena"));
	/**
	 * Six-field codec: three doubles for the centre, a float radius, an int duration and a
	 * boolean, and this order must match the record constructor.
	 */
	public static final class_9139<class_9129, NightbladeArenaMessage> STREAM_CODEC = class_9139.method_58025(
			class_9135.field_48553, NightbladeArenaMessage::x, class_9135.field_48553, NightbladeArenaMessage::y, class_9135.field_48553,
			NightbladeArenaMessage::z, class_9135.field_48552, NightbladeArenaMessage::radius, class_9135.field_48550,
			NightbladeArenaMessage::durationTicks, class_9135.field_48547, NightbladeArenaMessage::red, NightbladeArenaMessage::new);

	@Override
	public class_8710.class_9154<NightbladeArenaMessage> method_56479() {
		return TYPE;
	}

	/** Broadcast to players within 96 blocks of {@code centre}. */
	public static void around(class_3218 level, class_243 centre, float radius, int durationTicks, boolean red) {
		// Only players in this level are considered, so players in other dimensions never get the
		// dome.
		for (class_3222 player : level.method_18456()) {
			// The 96-block cut-off uses true distance, not squared, and does not depend on the
			// dome radius: a player 100 blocks away is skipped even when the radius is larger.
			if (player.method_19538().method_1022(centre) > 96)
				continue;
			// Players without a network handler or without the registered channel are skipped
			// rather than sent a payload they cannot decode.
			if (player.field_13987 != null && ServerHooks.get().hasChannel(player.field_13987, TYPE))
				PacketDistributor.sendToPlayer(player,
						new NightbladeArenaMessage(centre.field_1352, centre.field_1351, centre.field_1350, radius, durationTicks, red));
		}
	}

	public static void handleData(final NightbladeArenaMessage m, final IPayloadContext context) {
		context.enqueueWork(() -> Client.apply(m));
	}

	// Client classes load only inside here; kept off the dedicated server.
	private static final class Client {
		static void apply(NightbladeArenaMessage m) {
			NightbladeArenaClient.set(m.x(), m.y(), m.z(), m.radius(), m.durationTicks(), m.red());
		}
	}
}
