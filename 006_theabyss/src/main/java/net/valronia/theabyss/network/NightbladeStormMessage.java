/*
 * Carries one storm ring from the server to clients. around walks every player in the level, skips
 * those too far from the point or whose connection is null or lacks this payload's channel, and
 * sends each remaining player the same bossId, position, delay and flags. On the client,
 * handleData queues the work, so NightbladeStormClient.addRing runs from Client.add later rather
 * than inside the handler.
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
import net.valronia.theabyss.client.fx.NightbladeStormClient;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.platform.services.ServerHooks;

/** Sent server → nearby clients: begin a storm ring. */
public record NightbladeStormMessage(int bossId, double x, double y, double z, int delayTicks, boolean red,
                                     boolean quiet)
        implements
            class_8710 {
	public static final class_8710.class_9154<net.valronia.theabyss.network.NightbladeStormMessage> TYPE = new class_8710.class_9154(
			class_2960.method_60655("theabyss", "nightblade_storm"));
	/**
	 * Written and read field by field, so the decoder must read in exactly the encoder's order
	 * (bossId, x, y, z, delayTicks, red, quiet), using the same codec for each slot; adding a
	 * field means changing both lambdas together.
	 */
	public static final class_9139<class_9129, net.valronia.theabyss.network.NightbladeStormMessage> STREAM_CODEC = class_9139
			.method_56437((buf, m) -> {
				class_9135.field_48550.encode(buf, m.bossId());
				class_9135.field_48553.encode(buf, m.x());
				class_9135.field_48553.encode(buf, m.y());
				class_9135.field_48553.encode(buf, m.z());
				class_9135.field_48550.encode(buf, m.delayTicks());
				class_9135.field_48547.encode(buf, m.red());
				class_9135.field_48547.encode(buf, m.quiet());
			}, buf -> new net.valronia.theabyss.network.NightbladeStormMessage((int) class_9135.field_48550.decode(buf),
					(double) class_9135.field_48553.decode(buf), (double) class_9135.field_48553.decode(buf),
					(double) class_9135.field_48553.decode(buf), (int) class_9135.field_48550.decode(buf),
					(boolean) class_9135.field_48547.decode(buf), (boolean) class_9135.field_48547.decode(buf)));

	@Override
	public class_8710.class_9154<net.valronia.theabyss.network.NightbladeStormMessage> method_56479() {
		return TYPE;
	}

	/** Broadcast to players within 64 blocks of the given position. */
	public static void around(class_3218 level, int bossId, class_243 at, int delayTicks, boolean red) {
		// Callers of this overload always get quiet = false.
		around(level, bossId, at, delayTicks, red, false);
	}

	public static void around(class_3218 level, int bossId, class_243 at, int delayTicks, boolean red,
			boolean quiet) {
		// Players are checked one at a time, and only a distance strictly above 64.0 is skipped,
		// so a player exactly 64.0 away still receives the ring.
		for (class_3222 p : level.method_18456()) {
			if (p.method_19538().method_1022(at) > 64.0)
				continue;
			// The null check runs first, so hasChannel is never asked about a missing connection;
			// a client without the channel silently gets nothing.
			if (p.field_13987 != null && ServerHooks.get().hasChannel(p.field_13987, TYPE))
				PacketDistributor
						.sendToPlayer(p,
								new NightbladeStormMessage(bossId, at.field_1352, at.field_1351,
										at.field_1350, delayTicks, red, quiet));
		}
	}

	public static void handleData(NightbladeStormMessage message, IPayloadContext context) {
		// The ring is added later through enqueueWork, not on the thread that decoded the packet.
		context.enqueueWork(() -> Client.add(message));
	}

	private static final class Client {
		static void add(NightbladeStormMessage m) {
			NightbladeStormClient.addRing(m.bossId(), m.x(), m.y(), m.z(), m.delayTicks(), m.red(),
					m.quiet());
		}
	}
}
