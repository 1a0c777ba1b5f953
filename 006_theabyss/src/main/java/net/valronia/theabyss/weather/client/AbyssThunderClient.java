/*
 * Swaps two vanilla weather sound events for the mod's own sounds while the client is in the
 * Abyss. Each replacement is a new sound instance at fixed volume and random pitch in the weather
 * category. It keeps the original's position, so only the sound id, loudness, pitch and falloff
 * change. Any other sound passes through untouched.
 */
package net.valronia.theabyss.weather.client;

import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.sound.PlaySoundEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.weather.AbyssStorm;

@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class AbyssThunderClient {

	private static final class_2960 THUNDER = class_2960.method_60655("theabyss", "abyss_thunder");
	private static final class_2960 IMPACT = class_2960.method_60655("theabyss", "abyss_thunder_impact");

	private static final float VOLUME = 0.5F;
	private static final float MIN_PITCH = 0.8F;
	private static final float MAX_PITCH = 1.2F;

	/**
	 * One shared random source is reused for pitch and for each new sound instance.
	 */
	private static final class_5819 RANDOM = class_5819.method_43047();

	private AbyssThunderClient() {
	}

	@SubscribeEvent
	public static void onPlaySound(PlaySoundEvent event) {
		class_1113 sound = event.getSound();
		class_310 mc = class_310.method_1551();
		// A null sound or no loaded world leaves the event as it is.
		if (sound == null || mc.field_1687 == null || !mc.field_1687.method_27983().equals(AbyssStorm.THE_ABYSS))
			return;

		class_2960 id = sound.method_4775();
		if (id.equals(class_3417.field_14865.method_14833())) {
			// The pitch is uniform in 0.8..1.2.
			float pitch = MIN_PITCH + RANDOM.method_43057() * (MAX_PITCH - MIN_PITCH);
			// Uses no distance attenuation, so this sound plays at the same volume at any distance
			// from its position.
			event.setSound(new class_1109(THUNDER, class_3419.field_15252, VOLUME, pitch, RANDOM, false, 0, class_1113.class_1114.field_5478, sound.method_4784(), sound.method_4779(), sound.method_4778(), false));
		} else if (id.equals(class_3417.field_14956.method_14833())) {
			// A deeper pitch range of 0.5..0.7.
			float pitch = 0.5F + RANDOM.method_43057() * 0.2F;
			// Unlike the thunder replacement, this uses linear attenuation, so it fades with
			// distance from the copied position.
			event.setSound(new class_1109(IMPACT, class_3419.field_15252, VOLUME, pitch, RANDOM, false, 0, class_1113.class_1114.field_5476, sound.method_4784(), sound.method_4779(), sound.method_4778(), false));
		}
	}

}
