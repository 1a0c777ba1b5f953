/*
 * Server-to-client camera shake: around scales the strength by each nearby player's distance from
 * an impact point and sends the strength and duration. The client then adds them to CameraShake.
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
import net.valronia.theabyss.client.fx.CameraShake;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.platform.services.ServerHooks;

/** Server → client: apply a camera shake of given strength/duration to the player. Sent only to
 *  players in range of the impact. */
public record NightbladeShakeMessage(float strength, float seconds) implements class_8710 {

	public static final class_8710.class_9154<NightbladeShakeMessage> TYPE = new class_8710.class_9154<>(
			class_2960.method_60655("theabyss", "nightblade_shake"));
	public static final class_9139<class_9129, NightbladeShakeMessage> STREAM_CODEC = class_9139.method_56435(
			class_9135.field_48552, NightbladeShakeMessage::strength, class_9135.field_48552, NightbladeShakeMessage::seconds,
			NightbladeShakeMessage::new);

	@Override
	public class_8710.class_9154<NightbladeShakeMessage> method_56479() {
		return TYPE;
	}

	/** Broadcast a shake centered at {@code at}, weakening with distance out to {@code radius}. */
	public static void around(class_3218 level, class_243 at, double radius, float strength, float seconds) {
		for (class_3222 player : level.method_18456()) {
			// True distance from the impact point; players beyond radius are skipped, and a player
			// exactly at radius still gets a shake.
			double distance = player.method_19538().method_1022(at);
			if (distance > radius)
				continue;
			// The handler and channel check comes before the falloff, so clients that cannot
			// receive the shake are skipped without computing it.
			if (player.field_13987 != null && ServerHooks.get().hasChannel(player.field_13987, TYPE)) {
				// Falloff drops linearly from 1.0 at the centre to 0.3 at the edge: with radius 20
				// and distance 10 it is 1 - 0.5 * 0.7 = 0.65, so strength 2 arrives as 1.3. The
				// duration in seconds is not scaled.
				float falloff = (float) (1.0 - distance / radius * 0.7);
				PacketDistributor.sendToPlayer(player, new NightbladeShakeMessage(strength * falloff, seconds));
			}
		}
	}

	public static void handleData(final NightbladeShakeMessage message, final IPayloadContext context) {
		context.enqueueWork(() -> Client.shake(message));
	}

	// Client classes load only inside here; kept off the dedicated server.
	private static final class Client {
		static void shake(NightbladeShakeMessage message) {
			CameraShake.add(message.strength(), message.seconds());
		}
	}
}
