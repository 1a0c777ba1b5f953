/*
 * Sets client fog distances through the platform fog event. renderFog drops unhandled modes and
 * frames without a client level. For atmospheric fog it first eases the static rainFog in
 * updateRainFog, then lets execute choose a range by dimension key. Underwater fog goes to water
 * only when the camera entity can see. Every range ends in FogRange.linear via setDistance.
 * rainFog is shared and kept across frames and dimensions, so Rift of Sins fog starts from
 * whatever value earlier frames left.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_5321;
import net.minecraft.class_5636;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_758;
import net.minecraft.class_7924;
import net.valronia.theabyss.client.fx.FogRange;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ViewportEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

import org.jspecify.annotations.Nullable;

/**
 * Client fog distances for this mod's dimensions: a fixed range in The Abyss and the Frost World,
 * a rain-dependent range in the Rift of Sins, and an underwater range in all of them.
 */
@EventBusSubscriber(Dist.CLIENT)
public class DimensionFogEvents {
	/**
	 * Keys are compared with == in execute, which relies on method_29179 returning one shared
	 * instance for the same registry and id.
	 */
	private static final class_5321<class_1937> THE_ABYSS = class_5321.method_29179(class_7924.field_41223,
			class_2960.method_60654("theabyss:the_abyss"));
	private static final class_5321<class_1937> FROST_WORLD = class_5321.method_29179(class_7924.field_41223,
			class_2960.method_60654("theabyss:frost_world"));
	private static final class_5321<class_1937> RIFT_OF_SINS = class_5321.method_29179(class_7924.field_41223,
			class_2960.method_60654("theabyss:riftofsins"));

	// Base fog range in the Rift of Sins; rain pulls the start closer.
	private static final float RIFT_FOG_START = 6.0F;
	private static final float RIFT_FOG_END = 72.0F;

	// Underwater fog range; the end is scaled by the player's underwater visibility.
	private static final float WATER_FOG_START = -8.0F;
	private static final float WATER_FOG_END = 96.0F;

	// Rain strength eased over time, used for the Rift of Sins fog.
	private static float rainFog;

	// Applies a linear fog range.
	private static void setDistance(ViewportEvent.RenderFog provider, float start, float end) {
		FogRange.linear(provider, start, end);
	}

	/**
	 * Sets the atmospheric fog per dimension, and the underwater fog in this mod's dimensions when
	 * the camera entity's sight is clear ({@link #clearSight}).
	 */
	@SubscribeEvent
	public static void renderFog(ViewportEvent.RenderFog event) {
		// Only the field_20946 fog mode is reshaped; every other mode keeps its default fog.
		if (event.getMode() != class_758.class_4596.field_20946)
			return;
		class_638 level = class_310.method_1551().field_1687;
		if (level == null)
			return;
		if (event.isAtmospheric()) {
			// The rain value has to be updated before execute reads it, or the Rift fog would
			// trail one frame behind.
			updateRainFog(event, level);
			execute(event, level);
		} else if (event.getType() == class_5636.field_27886 && clearSight(event.getCamera())
				&& level.method_27983().method_29177().method_12836().equals("theabyss")) {
			// Reached only for water submersion, a clear view, and a dimension whose id namespace
			// is theabyss, so dimensions outside this mod keep their own underwater fog.
			water(event);
		}
	}

	/** Entry point without a fog event; does nothing. */
	public static void execute(class_1936 world) {
		execute(null, world);
	}

	private static void execute(ViewportEvent.@Nullable RenderFog event, class_1936 world) {
		if (event == null)
			return;
		// A world that is not a class_1937 falls back to field_25179, which matches none of the
		// three keys, so no range is set.
		class_5321<class_1937> dimension = world instanceof class_1937 level ? level.method_27983() : class_1937.field_25179;
		if (dimension == THE_ABYSS) {
			setDistance(event, 32.0F, 64.0F);
		}
		if (dimension == FROST_WORLD) {
			setDistance(event, 10.0F, 32.0F);
		}
		if (dimension == RIFT_OF_SINS) {
			// Rain pulls the start closer, even below zero: with rainFog 0.25 the start is 6 - 160
			// * 0.25 = -34.
			float start = RIFT_FOG_START - 160.0F * rainFog;
			// The inner min yields 72, so the end is the larger of 72 and 72 - 256 * rainFog.
			float end = Math.max(Math.min(RIFT_FOG_END + 24.0F, RIFT_FOG_END), RIFT_FOG_END - 256.0F * rainFog);
			// When the boss bar overlay reports thickened fog, the start is capped at 10 and the
			// end at 96 (72 + 24).
			if (class_310.method_1551().field_1705.method_1740().method_1800()) {
				start = Math.min(start, 10.0F);
				end = Math.min(end, RIFT_FOG_END + 24.0F);
			}
			setDistance(event, start, end);
		}
	}

	private static void water(ViewportEvent.RenderFog event) {
		float end = WATER_FOG_END;
		if (event.getCamera().method_19331() instanceof class_746 player) {
			// Visibility is floored at 0.25, so the end runs from 24 blocks (96 * 0.25) up to 96
			// at full visibility.
			end = end * Math.max(0.25F, player.method_3140());
		}
		setDistance(event, WATER_FOG_START, end);
	}

	// The view is clear unless the camera entity is blinded or in darkness.
	private static boolean clearSight(class_4184 camera) {
		// A camera entity that is not a class_1309 always counts as clear; a living one is clear
		// only without either effect.
		return !(camera.method_19331() instanceof class_1309 livingEntity) || !livingEntity.method_6059(class_1294.field_5919) && !livingEntity.method_6059(class_1294.field_38092);
	}

	// Eases rainFog toward the rain level, scaled by the sky light at the camera and halved in
	// biomes without precipitation.
	private static void updateRainFog(ViewportEvent.RenderFog event, class_638 level) {
		class_2338 pos = event.getCamera().method_19328();
		boolean rainsInBiome = level.method_23753(pos).comp_349().method_48163();
		// Sky light 15 gives (15 - 8) / 7 = 1, and light 8 or below clamps to 0, so covered spots
		// get no rain fog.
		float skyLight = class_3532.method_15363((level.method_22336().method_15562(class_1944.field_9284).method_15543(pos) - 8.0F) / 7.0F, 0.0F, 1.0F);
		float target = level.method_8430(event.getPartialTick()) * skyLight * (rainsInBiome ? 1.0F : 0.5F);
		float deltaTicks = class_310.method_1551().method_60646().method_60636();
		// Exponential easing: at one tick per frame with a target of 1, rainFog goes 0, 0.2, 0.36,
		// and so on. A longer frame gap takes a bigger step.
		rainFog += (target - rainFog) * deltaTicks * 0.2F;
	}
}
