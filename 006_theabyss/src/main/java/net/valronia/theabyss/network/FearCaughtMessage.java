/*
 * Server-side handling of an empty client payload reporting that the player was caught while under
 * the fear effect. The handler turns that report into removing the effect and dealing damage, on
 * the context's work queue.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;

public record FearCaughtMessage() implements class_8710 {
	public static final class_8710.class_9154<FearCaughtMessage> TYPE = new class_8710.class_9154<>(class_2960.method_60655("theabyss", "fear_caught"));
	/**
	 * The payload has no fields, so the unit codec writes nothing and always decodes to this one
	 * shared instance.
	 */
	public static final class_9139<class_9129, FearCaughtMessage> STREAM_CODEC = class_9139.method_56431(new FearCaughtMessage());

	@Override
	public class_8710.class_9154<FearCaughtMessage> method_56479() {
		return TYPE;
	}

	/**
	 * Four health points, which is two hearts, dealt from the generic damage source.
	 */
	private static final float DAMAGE = 4.0F;

	public static void handleData(final FearCaughtMessage message, final IPayloadContext context) {
		context.enqueueWork(() -> {
			class_1657 entity = context.player();
			if (entity instanceof class_3222 player) {
				// The client decided it was caught — reflect it authoritatively.
				if (player.method_6059(TheabyssModMobEffects.FEAR.getDelegate())) {
					player.method_6016(TheabyssModMobEffects.FEAR.getDelegate());
					player.method_5643(player.method_48923().method_48831(), DAMAGE);
				}
			}
		});
	}
}
