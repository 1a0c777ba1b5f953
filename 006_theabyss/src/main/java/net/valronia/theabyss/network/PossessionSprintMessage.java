/*
 * Keeps the server's view of the possession sprint key in step with the client. On every client
 * tick, Client works out whether the player is possessing and holding the key, and sends a message
 * only when that result differs from the last value sent. The server handler queues
 * PossessionManager.setSprinting for the sender. The static sent field is the only shared state
 * and links one tick to the next.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.network.ClientPacketDistributor;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.possession.PossessionData;
import net.valronia.theabyss.possession.PossessionManager;

/**
 * Client-to-server possession sprint state: whether the sprint key is held
 * while possessing. Sent only on state transitions.
 */
public record PossessionSprintMessage(boolean sprint)
        implements
            class_8710 {
	public static final class_8710.class_9154<net.valronia.theabyss.network.PossessionSprintMessage> TYPE = new class_8710.class_9154(
			class_2960.method_60655("theabyss", "possession_sprint"));
	public static final class_9139<class_9129, net.valronia.theabyss.network.PossessionSprintMessage> STREAM_CODEC = class_9139
			.method_56434(class_9135.field_48547,
					net.valronia.theabyss.network.PossessionSprintMessage::sprint,
					net.valronia.theabyss.network.PossessionSprintMessage::new);

	@Override
	public class_8710.class_9154<net.valronia.theabyss.network.PossessionSprintMessage> method_56479() {
		return TYPE;
	}

	public static void handleData(net.valronia.theabyss.network.PossessionSprintMessage message,
			IPayloadContext context) {
		context.enqueueWork(() -> {
			class_1657 entity = context.player();
			// Only a class_3222 sender is updated; any other player type leaves the sprint state
			// untouched.
			if (entity instanceof class_3222 player)
				PossessionManager.setSprinting(player, message.sprint());
		});
	}

	@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
	public static final class Client {
		/**
		 * The last value sent to the server. It starts false, which matches a server that has not
		 * yet been told anything.
		 */
		private static boolean sent;

		private Client() {}

		@SubscribeEvent
		public static void onClientTick(ClientTickEvent.Post event) {
			class_310 mc = class_310.method_1551();
			class_746 player = mc.field_1724;
			// This is false whenever the player or mc.method_1562() is null, so those cases never
			// report sprinting.
			boolean sprint = player != null && mc.method_1562() != null
					&& PossessionData.of(player).active()
					&& mc.field_1690.field_1867.method_1434();
			// Example: holding the key while possession is active gives true against a sent value
			// of false, so true is sent once. Later ticks send nothing until the key is released,
			// at which point false is sent.
			if (sprint != sent && player != null && mc.method_1562() != null) {
				sent = sprint;
				ClientPacketDistributor.sendToServer(new PossessionSprintMessage(sprint));
			} else if (player == null) {
				sent = false;
			}
		}
	}
}
