/*
 * Client-to-server parry request that carries no data; the server runs NightbladeParry.attempt for
 * the sending player on its work queue.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.valronia.theabyss.boss.nightblade.NightbladeParry;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;

/** Client → server: the player attempts a parry — see {@link NightbladeParry}. */
public record NightbladeParryMessage() implements class_8710 {

	public static final class_8710.class_9154<NightbladeParryMessage> TYPE = new class_8710.class_9154<>(
			class_2960.method_60655("theabyss", "nightblade_parry"));
	/**
	 * The unit codec writes no bytes and always decodes to this shared empty instance.
	 */
	public static final class_9139<class_9129, NightbladeParryMessage> STREAM_CODEC = class_9139.method_56431(new NightbladeParryMessage());

	@Override
	public class_8710.class_9154<NightbladeParryMessage> method_56479() {
		return TYPE;
	}

	public static void handleData(final NightbladeParryMessage message, final IPayloadContext context) {
		context.enqueueWork(() -> {
			class_1657 entity = context.player();
			// Only server players attempt the parry; any other context player is ignored.
			if (entity instanceof class_3222 player)
				NightbladeParry.attempt(player);
		});
	}
}
