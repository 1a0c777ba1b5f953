/*
 * Keeps rain and thunder off in the Abyss on the client. Both gradients are reset at the start and
 * end of each client tick and before each frame, so a nonzero value set between these points is
 * cleared before the next tick or render.
 */
package net.valronia.theabyss.weather.client;

import net.minecraft.class_310;
import net.minecraft.class_638;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.event.RenderFrameEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.weather.AbyssStorm;

@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class AbyssNoRainClient {

	private AbyssNoRainClient() {
	}

	@SubscribeEvent
	public static void onTickPre(ClientTickEvent.Pre event) {
		clear();
	}

	@SubscribeEvent
	public static void onTickPost(ClientTickEvent.Post event) {
		clear();
	}

	@SubscribeEvent
	public static void onFrame(RenderFrameEvent.Pre event) {
		clear();
	}

	private static void clear() {
		class_638 level = class_310.method_1551().field_1687;
		if (level == null || !level.method_27983().equals(AbyssStorm.THE_ABYSS))
			return;
		// Writes only when either gradient at full partial tick is above zero, and then zeroes
		// both together.
		if (level.method_8430(1.0F) > 0.0F || level.method_8478(1.0F) > 0.0F) {
			level.method_8519(0.0F);
			level.method_8496(0.0F);
		}
	}

}
