/*
 * Each client tick tops up ambient smoke particles in two dimensions toward a budget set by the
 * particle option. It spawns puffs at random points of a ring around the camera, shifts the ring
 * ahead of horizontal motion, and rests each puff on ClientGroundHeight.noLeaves.
 */
package net.valronia.theabyss.client.fx;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4066;
import net.minecraft.class_4076;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.client.particle.AmbientSmokeParticle;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.init.TheabyssModParticleTypes;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * Ambient smoke in the abyss and the frost world: low puffs spawned on the ground in a ring
 * around the camera, shifted ahead of where the player moves, up to a count set by the particle
 * setting. The ground is found with {@link ClientGroundHeight}, so leaves are looked through.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class AmbientSmoke {
	/** How many smoke particles may be alive at once. */
	private static final int TARGET = 400;
	/** How many are spawned per tick; four times as many while below half the target. */
	private static final int PER_TICK = 10;
	/** Outer radius of the spawn ring around the camera. */
	private static final double RADIUS = 24.0;

	private AmbientSmoke() {
	}

	private static boolean enabled() {
		// Reading the option before the config has loaded throws, and that is treated as off.
		try {
			return ConfigConfiguration.AMBIENT_SMOKE.get();
		} catch (IllegalStateException notLoadedYet) {
			return false; // config not loaded yet
		}
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		class_310 mc = class_310.method_1551();
		class_638 level = mc.field_1687;
		if (level == null || mc.field_1724 == null || mc.method_1493() || !enabled())
			return;
		// Dimensions are matched by their id string.
		String dimension = level.method_27983().method_29177().toString();
		if (!dimension.equals("theabyss:the_abyss") && !dimension.equals("theabyss:frost_world"))
			return;
		// the particle setting rules: minimal means no smoke, decreased half of it
		class_4066 particles = mc.field_1690.method_42475().method_41753();
		if (particles == class_4066.field_18199)
			return;
		// The reduced setting halves the budget to 200.
		int target = particles == class_4066.field_18198 ? TARGET / 2 : TARGET;
		class_5819 random = level.method_8409();
		class_243 camera = mc.field_1773.method_19418().method_19326();
		// shift the ring ahead of the player's horizontal motion
		class_243 motion = mc.field_1724.method_18798();
		// Horizontal velocity times 30 gives the offset: 0.3 blocks per tick puts the ring 9
		// blocks ahead. It is capped at RADIUS - 9.6 = 14.4 blocks.
		class_243 ahead = new class_243(motion.field_1352, 0, motion.field_1350).method_1021(30);
		if (ahead.method_1033() > RADIUS - 9.6)
			ahead = ahead.method_1029().method_1021(RADIUS - 9.6);
		int alive = AmbientSmokeParticle.alive(level);
		// With target 400 and 150 alive, this tick tries 40 spawns. At 200 or more alive it tries
		// 10.
		int perTick = alive < target / 2 ? PER_TICK * 4 : PER_TICK;
		// A skipped spot still takes a step of i and alive, because continue runs the loop update,
		// so skips use up the tick's budget.
		for (int i = 0; i < perTick && alive < target; i++, alive++) {
			// sqrt spreads the puffs more evenly over the ring's area
			double angle = random.method_43058() * Math.PI * 2;
			// Distances run from 3 to 24 blocks from the ring's centre.
			double distance = 3.0 + Math.sqrt(random.method_43058()) * (RADIUS - 3);
			double x = camera.field_1352 + ahead.field_1352 + Math.cos(angle) * distance;
			double z = camera.field_1350 + ahead.field_1350 + Math.sin(angle) * distance;
			int blockX = (int) Math.floor(x), blockZ = (int) Math.floor(z);
			// Columns in chunks the client has not loaded are skipped.
			if (!level.method_8393(class_4076.method_18675(blockX), class_4076.method_18675(blockZ)))
				continue;
			int ground = ClientGroundHeight.noLeaves(level, blockX, blockZ);
			// no smoke on ground far above the camera
			if (camera.field_1351 < ground - 12)
				continue;
			// most puffs stay close to the ground
			double y = ground + 0.1 + random.method_43058() * random.method_43058() * 1.4;
			// Drift is tiny: x from 0.003 to 0.009, z from 0 to 0.006, and y within ±0.001.
			double vx = 0.006 + (random.method_43058() - 0.5) * 0.006;
			double vz = 0.003 + (random.method_43058() - 0.5) * 0.006;
			double vy = (random.method_43058() - 0.5) * 0.002;
			level.method_17452(TheabyssModParticleTypes.AMBIENT_SMOKE.get(), true, x, y, z, vx, vy, vz);
		}
	}
}
