/*
 * Plays a heartbeat sound on a countdown each client tick while a Rift level is loaded and a
 * player is present. Outside the Rift the countdown is reset, so the first beat comes ten counted
 * ticks after entering; pausing or active fear freezes the countdown where it is.
 */
package net.valronia.theabyss.client.fx;

import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.rift.RiftOfSins;

/**
 * A slow heartbeat pulse while the player is inside the Rift dimension - anxiety made audible.
 * The pulse stays silent while {@link FearClient} is active.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class RiftHeartbeat {
	/** Client ticks between beats (~ one every 1.5 s). */
	private static final int INTERVAL = 30;
	private static final float VOLUME = 0.55F;
	private static final float PITCH = 0.85F;
	private static final class_5819 RANDOM = class_5819.method_43047();

	/**
	 * Ticks left until the next beat; it only counts down while in the Rift, unpaused and without
	 * fear.
	 */
	private static int nextBeat;

	private RiftHeartbeat() {
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		class_310 mc = class_310.method_1551();
		if (mc.field_1687 == null || mc.field_1724 == null || !RiftOfSins.isRift(mc.field_1687)) {
			nextBeat = 10; // start beating shortly after entering
			return;
		}
		// While paused or while the fear effect is up, stay quiet and hold the countdown.
		if (mc.method_1493() || FearClient.intensity() > 0) return;
		// Pre-decrement: from 10 the first beat plays on the tenth counted tick, then every
		// INTERVAL ticks.
		if (--nextBeat > 0) return;
		nextBeat = INTERVAL;
		mc.method_1483().method_4873(new class_1109(class_3417.field_38068.method_14833(), class_3419.field_15250,
				VOLUME, PITCH, RANDOM, false, 0, class_1113.class_1114.field_5478, 0, 0, 0, true));
	}
}
