/*
 * Client-side blizzard effects for the frost_world dimension. Each tick, rain is forced on and
 * thunder off. The Post tick updates the static shared state: shelter exposure, a wandering gust
 * strength and wind angle, and a frost level that builds under open sky and falls in shelter, near
 * heat, or outside the dimension. From that state come snowflake particles, breath puffs, shiver
 * camera shake, a looping wind sound, a shorter fog range and a full-screen frost overlay. Fog,
 * overlay and wind sound only read what the tick wrote.
 */
package net.valronia.theabyss.weather.client;

import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_3922;
import net.minecraft.class_4066;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_758;
import net.minecraft.class_7924;
import net.valronia.theabyss.client.fx.CameraShake;
import net.valronia.theabyss.client.fx.FogRange;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.compat.GuiGraphicsCompat;
import net.valronia.theabyss.init.TheabyssModParticleTypes;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.event.RegisterGuiLayersEvent;
import net.valronia.theabyss.platform.client.event.RenderFrameEvent;
import net.valronia.theabyss.platform.client.event.ViewportEvent;
import net.valronia.theabyss.platform.client.gui.VanillaGuiLayers;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.ring.fx.GlowParticleOptions;

@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class FrostStormClient {

	//NOTE: constants
	private static final class_5321<class_1937> FROST_WORLD = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("theabyss", "frost_world"));
	/**
	 * A vanilla-namespace texture, stretched over the whole screen with alpha from frost.
	 */
	private static final class_2960 FROST_OVERLAY = class_2960.method_60656("textures/misc/powder_snow_outline.png");

	/**
	 * Fog far distances for calm (storm 0) and full storm (storm 1). Values in between are blended
	 * in onFog.
	 */
	private static final float FOG_CLEAR = 128.0F;
	private static final float FOG_GUST = 46.0F;

	private static final float FROST_MAX = 0.80F;
	/**
	 * Per-tick frost rates. Building at multiplier 1.0 (gust 0.5) takes 0.8*1800 = 1440 ticks to
	 * reach the cap. Falling takes 320 ticks in shelter, or 64 ticks near heat.
	 */
	private static final float FROST_IN = 1.0F / 1800.0F;
	private static final float FROST_OUT = 1.0F / 400.0F;
	private static final float FROST_WARM = 1.0F / 80.0F;

	private static final int FLAKES_PER_TICK = 70;
	private static final class_5819 RANDOM = class_5819.method_43047();

	//NOTE: state
	private static boolean inStorm;
	/**
	 * Eased toward gustTarget each storm tick, and stays within about 0.25..1.0 after it starts at
	 * 0.5.
	 */
	private static float gust = 0.5F;
	private static float gustTarget = 0.5F;
	private static int gustTimer;
	/**
	 * In radians, starting at a random direction and then wandering slowly.
	 */
	private static float windAngle = RANDOM.method_43057() * 6.2831855F;
	/**
	 * Rises 0.03 per tick under open sky and falls 0.03 per tick under cover, clamped to 0..1.
	 * Going from sheltered to fully exposed takes about 34 ticks.
	 */
	private static float exposure;
	private static float frost;
	private static boolean warm;
	/**
	 * Counts down each storm tick, so the heat scan runs at most every 20 ticks. Its starting 0
	 * makes the first tick scan.
	 */
	private static int warmCheck;
	private static int nextBreath = 60;
	private static int nextShiver = 100;

	/**
	 * The one sound currently meant to play. Any other WindSound instance stops itself on its next
	 * tick.
	 */
	private static WindSound wind;

	private FrostStormClient() {
	}

	public static float frost() {
		return frost;
	}

	public static float gust() {
		return gust;
	}

	private static boolean storming(class_310 mc) {
		// Also needs a player, so the tick code after it can use field_1724 without a null check.
		return mc.field_1687 != null && mc.field_1724 != null && mc.field_1687.method_27983() == FROST_WORLD;
	}

	@SubscribeEvent
	public static void onTickPre(ClientTickEvent.Pre event) {
		forceSnow(class_310.method_1551());
	}

	@SubscribeEvent
	public static void onFrame(RenderFrameEvent.Pre event) {
		forceSnow(class_310.method_1551());
	}

	private static void forceSnow(class_310 mc) {
		if (storming(mc)) {
			//Keep the sky fully "raining" so the vanilla snow stays present, with thunder kept off.
			mc.field_1687.method_8519(1.0F);
			mc.field_1687.method_8496(0.0F);
		}
	}

	@SubscribeEvent
	public static void onTick(ClientTickEvent.Post event) {
		class_310 mc = class_310.method_1551();
		// Runs here too, so the forced gradients hold at both ends of the tick.
		forceSnow(mc);
		inStorm = storming(mc);

		if (!inStorm) {
			// Outside the storm, exposure fades from 1 to 0 in 20 ticks and frost from 0.8 in 32
			// ticks. The wind sound is ended only once exposure hits zero, so it can fade for
			// those ticks.
			exposure = Math.max(0.0F, exposure - 0.05F);
			frost = Math.max(0.0F, frost - 0.025F);
			if (wind != null && exposure <= 0.0F) {
				wind.end();
				wind = null;
			}
			return;
		}

		// While the game is paused, all storm state stays frozen.
		if (mc.method_1493())
			return;
		class_746 player = mc.field_1724;
		class_638 level = mc.field_1687;
		class_243 eye = mc.field_1773.method_19418().method_19326();
		class_2338 head = class_2338.method_49638(eye);

		// Shelter is judged at the camera's block, not the player's feet, so third-person views
		// can differ.
		boolean open = level.method_8311(head);
		exposure = class_3532.method_15363(exposure + (open ? 0.03F : -0.03F), 0.0F, 1.0F);

		updateGust();

		if (--warmCheck <= 0) {
			warmCheck = 20;
			warm = nearHeat(level, player.method_24515());
		}
		float rate;
		// Heat wins over everything else. Creative and spectator players never gain frost even
		// under open sky. With gust 1.0 the build rate is 1.3/1800 per tick.
		if (warm)
			rate = -FROST_WARM;
		else if (open && !player.method_7337() && !player.method_7325())
			rate = FROST_IN * (0.7F + 0.6F * gust);
		else
			rate = -FROST_OUT;
		frost = class_3532.method_15363(frost + rate, 0.0F, FROST_MAX);

		flakes(mc, level, eye);
		breath(mc, player);

		// The countdown only runs while frost is above 0.45. The next shiver comes 80..159 ticks
		// later.
		if (frost > 0.45F && --nextShiver <= 0) {
			nextShiver = 80 + RANDOM.method_43048(80);
			CameraShake.add(0.25F + 0.35F * frost, 0.35F);
		}

		// Starts a new loop on the first storm tick, and again whenever the previous instance
		// reports it is done.
		if (wind == null || wind.method_4793()) {
			wind = new WindSound();
			mc.method_1483().method_4873(wind);
		}
	}

	private static void updateGust() {
		if (--gustTimer <= 0) {
			gustTimer = 60 + RANDOM.method_43048(160);
			// On each retarget there is a 22% chance of a strong gust (0.85..1.0); otherwise the
			// target is 0.25..0.70. Each target is held for 60..219 ticks.
			gustTarget = RANDOM.method_43057() < 0.22F ? 0.85F + RANDOM.method_43057() * 0.15F : 0.25F + RANDOM.method_43057() * 0.45F;
		}
		// Closes 2% of the remaining gap each tick, so gust changes smoothly over seconds instead
		// of jumping.
		gust += (gustTarget - gust) * 0.02F;
		// A random walk of at most ±0.006 radians per tick.
		windAngle += (RANDOM.method_43057() - 0.5F) * 0.012F;
	}

	private static boolean nearHeat(class_638 level, class_2338 center) {
		// One mutable position is reused for all 245 blocks in the 7x5x7 box around the player,
		// instead of allocating per block.
		class_2338.class_2339 pos = new class_2338.class_2339();
		for (int dx = -3; dx <= 3; dx++)
			for (int dy = -2; dy <= 2; dy++)
				for (int dz = -3; dz <= 3; dz++) {
					class_2680 state = level.method_8320(pos.method_10103(center.method_10263() + dx, center.method_10264() + dy, center.method_10260() + dz));
					// Blocks matched by the last tag only count when their boolean property is
					// true.
					if (state.method_26164(class_3481.field_21952) || state.method_27852(class_2246.field_10164) || state.method_27852(class_2246.field_10092) || (state.method_26164(class_3481.field_23799) && state.method_11654(class_3922.field_17352)))
						return true;
				}
		return false;
	}

	private static void flakes(class_310 mc, class_638 level, class_243 eye) {
		class_4066 status = mc.field_1690.method_42475().method_41753();
		// Scales particle count by the particles option: full, half, or one fifth. For example,
		// gust 0.5 at full setting gives round(70*1*0.85) = 60 flakes per tick.
		float budget = status == class_4066.field_18197 ? 1.0F : status == class_4066.field_18198 ? 0.5F : 0.2F;
		int count = Math.round(FLAKES_PER_TICK * budget * (0.5F + 0.7F * gust));
		double speed = 0.30D + 0.55D * gust;
		double wx = class_3532.method_15362(windAngle) * speed;
		double wz = class_3532.method_15374(windAngle) * speed;

		for (int i = 0; i < count; i++) {
			boolean drift = RANDOM.method_43057() < 0.25F;
			// Each flake spawns in a 44x44 square around the eye, shifted 22 wind-steps upwind, so
			// flakes blow across the view instead of starting at it.
			double spawnX = eye.field_1352 + (RANDOM.method_43058() - 0.5D) * 44.0D - wx * 22.0D;
			double spawnZ = eye.field_1350 + (RANDOM.method_43058() - 0.5D) * 44.0D - wz * 22.0D;
			int ground = level.method_8624(class_2902.class_2903.field_13197, class_3532.method_15357(spawnX), class_3532.method_15357(spawnZ));
			// About a quarter of flakes are drift flakes, spawned 0.1..0.8 blocks above the ground
			// column. The rest spawn from 4 blocks below to 14 above eye level.
			double spawnY = drift ? ground + 0.1D + RANDOM.method_43058() * 0.7D : eye.field_1351 - 4.0D + RANDOM.method_43058() * 18.0D;
			// Skips flakes that would start under the surface, or more than 24 blocks above or
			// below the eye.
			if (spawnY < ground || Math.abs(spawnY - eye.field_1351) > 24.0D)
				continue;
			double boost = drift ? 1.6D : 0.85D + RANDOM.method_43058() * 0.3D;
			// Drift flakes move faster sideways but barely fall; falling flakes drop at 0.06..0.14
			// per tick.
			double fall = drift ? -0.005D - RANDOM.method_43058() * 0.010D : -0.06D - RANDOM.method_43058() * 0.08D;
			level.method_8406(TheabyssModParticleTypes.BLIZZARD_FLAKE.get(), spawnX, spawnY, spawnZ, wx * boost, fall, wz * boost);
		}
	}

	private static void breath(class_310 mc, class_746 player) {
		// The countdown runs every storm tick, even for spectators, but only non-spectators
		// breathe. Puffs come every 55..94 ticks.
		if (--nextBreath > 0 || player.method_7325())
			return;
		nextBreath = 55 + RANDOM.method_43048(40);

		class_243 look = player.method_5828(1.0F);
		// 0.7 blocks ahead of the eyes along the view vector, then 0.2 blocks down.
		class_243 mouth = player.method_33571().method_1019(look.method_1021(0.7D)).method_1031(0.0D, -0.20D, 0.0D);
		for (int i = 0; i < 4; i++) {
			GlowParticleOptions particle = GlowParticleOptions.of(0x343A44, 0.025F + RANDOM.method_43057() * 0.020F, 16 + RANDOM.method_43048(8)).drag(0.90F).flags(12);
			mc.field_1687.method_8406(particle, mouth.field_1352, mouth.field_1351, mouth.field_1350,
					look.field_1352 * 0.035D + class_3532.method_15362(windAngle) * 0.015D + (RANDOM.method_43058() - 0.5D) * 0.010D,
					0.006D + RANDOM.method_43058() * 0.006D,
					look.field_1350 * 0.035D + class_3532.method_15374(windAngle) * 0.015D + (RANDOM.method_43058() - 0.5D) * 0.010D);
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onFog(ViewportEvent.RenderFog event) {
		class_310 mc = class_310.method_1551();
		// Only changes terrain fog of the atmospheric kind, and only while storming.
		if (!storming(mc) || event.getMode() != class_758.class_4596.field_20946 || !event.isAtmospheric())
			return;

		// Exposure can cut fog by no more than 65%. For example, gust 0.5 under cover gives storm
		// 0.175, so far = 128 - 82*0.175 ≈ 113.7 blocks, with near set to 8% of that.
		float storm = gust * (0.35F + 0.65F * exposure);
		float far = class_3532.method_16439(storm, FOG_CLEAR, FOG_GUST);
		FogRange.linear(event, far * 0.08F, far);
	}

	@SubscribeEvent
	public static void registerOverlay(RegisterGuiLayersEvent event) {
		event.registerBelow(VanillaGuiLayers.CAMERA_OVERLAYS, class_2960.method_60655("theabyss", "frost_storm"), (graphics, deltaTracker) -> {
			class_310 mc = class_310.method_1551();
			// Hidden when there is no frost or no player, or when the HUD is hidden.
			if (frost <= 0.0F || mc.field_1724 == null || mc.field_1690.field_1842)
				return;
			int w = graphics.method_51421();
			int h = graphics.method_51443();
			GuiGraphicsCompat.blit(graphics, FROST_OVERLAY, 0, 0, 0.0F, 0.0F, w, h, w, h, ARGB.white(frost));
		});
	}

	//NOTE: looping, non-attenuated wind whose volume and pitch follow the gust and shelter derived above.
	private static final class WindSound extends class_1101 {
		private boolean ending;

		WindSound() {
			super(class_3417.field_14572, class_3419.field_15252, RANDOM);
			// Repeats with no delay, is positioned relative to the listener, has no distance
			// falloff, and starts silent so the tick can fade it in.
			this.field_5446 = true;
			this.field_5451 = 0;
			this.field_18936 = true;
			this.field_5440 = class_1113.class_1114.field_5478;
			this.field_5442 = 0.0F;
		}

		/**
		 * Marks the sound as ending, which also makes its next tick stop it at once.
		 */
		void end() {
			this.ending = true;
			method_24876();
		}

		@Override
		public boolean method_4785() {
			return true;
		}

		@Override
		public void method_16896() {
			// Stops when ended, or when replaced as the static wind, so two loops never stay
			// playing together.
			if (ending || FrostStormClient.wind != this) {
				method_24876();
				return;
			}
			// Target volume rises with gust and exposure. For example, gust 0.5 with full exposure
			// gives 0.26. The volume moves 5% of the way there each tick, and pitch runs from 0.5
			// to 0.75 with gust.
			float target = inStorm ? (0.10F + 0.32F * gust) * (0.3F + 0.7F * exposure) : 0.0F;
			field_5442 += (target - field_5442) * 0.05F;
			field_5441 = 0.5F + 0.25F * gust;
		}
	}

}
