/*
 * Remaps the brightness value it is given, and only while the loaded world is the abyss dimension
 * or a rift, keeping the darkness the world has below the gamma option.
 */
package net.valronia.theabyss.client.fx;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.rift.RiftOfSins;

/**
 * The abyss brightness: inside the abyss or the rift of sins the configured brightness takes the
 * place of the player's gamma, less the darkness the world has below that gamma. The rift always
 * uses 0.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class AbyssBrightness {
	/** The abyss dimension. */
	private static final class_5321<class_1937> ABYSS = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("theabyss", "the_abyss"));

	private AbyssBrightness() {
	}

	/**
	 * The brightness to use: unchanged outside the abyss and the rift, else the wanted brightness
	 * minus how far the given brightness lies below the gamma.
	 */
	public static float brightness(float brightness) {
		class_310 mc = class_310.method_1551();
		if (mc.field_1687 == null)
			return brightness; // no world loaded
		boolean rift = RiftOfSins.isRift(mc.field_1687);
		// The dimension check compares registry keys with !=.
		if (!rift && mc.field_1687.method_27983() != ABYSS)
			return brightness; // only the abyss and the rift are changed
		float gamma = mc.field_1690.method_42473().method_41753().floatValue();
		// Brightness at or above the gamma gives no darkness. With gamma 1.0 and an input of 0.8,
		// darkness is 0.2.
		float darkness = Math.max(0, gamma - brightness);
		// the rift is always at the darkest setting
		float wanted = rift ? 0 : ConfigConfiguration.ABYSS_BRIGHTNESS.get() / 100.0F;
		// With a configured 50, wanted is 0.5 and the example returns 0.3. The floor at 0 means
		// the rift, wanting 0, always returns 0.
		return Math.max(0, wanted - darkness);
	}
}
