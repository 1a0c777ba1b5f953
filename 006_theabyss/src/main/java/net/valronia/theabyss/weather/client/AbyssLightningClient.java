/*
 * Makes the Abyss tint red during lightning on the client. Each frame, a 0..1 flash strength is
 * taken from the sky light at the camera, but only while the world's sky-flash timer is running
 * and the boolean client option is off. Fog colour is blended toward SKY_COLOUR by that strength.
 * tintLightmap blends a caller's colour toward LIGHT_COLOUR.
 */
package net.valronia.theabyss.weather.client;

import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.RenderFrameEvent;
import net.valronia.theabyss.platform.client.event.ViewportEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.weather.AbyssStorm;

import org.joml.Vector3f;

@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class AbyssLightningClient {

	private static final Vector3f SKY_COLOUR = new Vector3f(1.0F, 0.34901962F, 0.34901962F);
	private static final Vector3f LIGHT_COLOUR = new Vector3f(1.0F, 0.36862746F, 0.36862746F);

	/**
	 * Set at the start of each frame and read by the fog handler and tintLightmap in that frame.
	 * It is 0 whenever no flash applies.
	 */
	private static float flash;

	private AbyssLightningClient() {
	}

	public static float flash() {
		return flash;
	}

	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void onRenderFrame(RenderFrameEvent.Pre event) {
		class_310 mc = class_310.method_1551();
		class_638 level = mc.field_1687;
		if (level == null || !level.method_27983().equals(AbyssStorm.THE_ABYSS) || mc.field_1690.method_41784().method_41753() || skyFlashTime(level) <= 0) {
			flash = 0.0F;
			return;
		}
		class_2338 camera = mc.field_1773.method_19418().method_19328();
		// The sky light level at the camera block over 15. Open sky at 15 gives 1.0, and light 6
		// gives 0.4, so a sheltered camera gets a weaker tint.
		flash = level.method_8314(class_1944.field_9284, camera) / 15.0F;
	}

	/**
	 * Changes the passed vector in place. It does nothing while flash is 0.
	 */
	public static void tintLightmap(Vector3f colour) {
		if (flash > 0.0F)
			colour.lerp(LIGHT_COLOUR, flash);
	}

	@SubscribeEvent(priority = EventPriority.LOW)
	public static void onFogColour(ViewportEvent.ComputeFogColor event) {
		if (flash <= 0.0F)
			return;
		// A linear blend a+(b-a)*t per channel. For example, red 0.2 at flash 0.5 becomes
		// 0.2+(1.0-0.2)*0.5=0.6.
		event.setRed(event.getRed() + (SKY_COLOUR.x() - event.getRed()) * flash);
		event.setGreen(event.getGreen() + (SKY_COLOUR.y() - event.getGreen()) * flash);
		event.setBlue(event.getBlue() + (SKY_COLOUR.z() - event.getBlue()) * flash);
	}

	@SuppressWarnings("deprecation")
	private static int skyFlashTime(class_638 level) {
		return level.method_23789();
	}

}
