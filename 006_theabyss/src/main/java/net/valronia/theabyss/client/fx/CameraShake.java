/*
 * Holds one camera shake as static state. add() starts or replaces it, and the camera-angle event
 * adds sine offsets to yaw, pitch and roll scaled by the decayed strength.
 */
package net.valronia.theabyss.client.fx;

import net.minecraft.class_156;
import net.minecraft.class_3532;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ViewportEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * One reusable camera shake. A call at least as strong as the running shake restarts and
 * replaces it; a weaker one is ignored.
 *
 * <p>Yaw, pitch and roll follow sines at different frequencies and phases, scaled by a
 * smoothstep that fades the shake out over its duration.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class CameraShake {
	private CameraShake() {
	}

	/**
	 * -1 means no shake has started, so current() returns 0.
	 */
	private static long startNanos = -1;
	private static float strength;
	private static float seconds = 1;

	/** Starts, or replaces, the shake: degrees at its peak, the seconds it takes to die. */
	public static void add(float degrees, float duration) {
		// The new shake is compared with the running shake's decayed amount, so a weak call can
		// replace a strong shake near its end.
		if (degrees >= current()) {
			startNanos = class_156.method_648();
			strength = degrees;
			// The 0.05 s floor keeps current() from dividing by zero or a tiny duration.
			seconds = Math.max(0.05F, duration);
		}
	}

	private static float current() {
		if (startNanos < 0)
			return 0;
		float t = (class_156.method_648() - startNanos) / 1_000_000_000.0F;
		// After its duration the shake reads 0 and the event handler leaves the camera alone.
		return t >= seconds ? 0 : strength * class_3532.method_27285(1 - t / seconds);
	}

	@SubscribeEvent
	public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
		float amount = current();
		if (amount <= 0)
			return;
		float time = (class_156.method_648() - startNanos) / 1_000_000_000.0F * 60; // scaled time for the sines
		event.setYaw(event.getYaw() + class_3532.method_15374(time * 1.7F) * amount);
		event.setPitch(event.getPitch() + class_3532.method_15374(time * 2.3F + 1) * amount);
		// Roll swings 1.4 times as far as yaw and pitch.
		event.setRoll(event.getRoll() + class_3532.method_15374(time * 1.3F + 2) * amount * 1.4F);
	}
}
