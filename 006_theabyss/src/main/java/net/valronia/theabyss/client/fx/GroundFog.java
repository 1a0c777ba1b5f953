/*
 * Spawns ground-fog particles each client tick around the camera while the player is in one of two
 * dimensions and the config allows it. The particle setting sets a budget of 320 or 160 live
 * particles, or none at the lowest setting. The live count from GroundFogParticle.alive decides
 * how many spawn attempts to make this tick. Each attempt picks a random loaded column near the
 * camera, finds its ground with ClientGroundHeight.noLeaves and spawns a particle just above it.
 */
package net.valronia.theabyss.client.fx;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4066;
import net.minecraft.class_4076;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.client.particle.GroundFogParticle;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.init.TheabyssModParticleTypes;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * Drifting mist at ground level in the Abyss dimensions: {@link GroundFogParticle}s spawned around the camera at the top non-leaf block of random
 * columns. Density follows the particle setting (minimal = none, decreased = half of {@link #TARGET}, all = {@link #TARGET} live). Gated by the
 * {@code ground_fog} config — see {@link ConfigConfiguration#GROUND_FOG}.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class GroundFog {
    private static final int TARGET = 320;
    /**
     * Attempts per tick in steady state; this rises to 16 while fewer than half the budget are
     * alive.
     */
    private static final int PER_TICK = 4;
    /**
     * Largest horizontal offset from the camera on each axis, in blocks.
     */
    private static final double RANGE = 48;

    private GroundFog() {
    }

    // Config might not be loaded yet on early client ticks — never crash the tick handler over it.
    private static boolean enabled() {
        try {
            return ConfigConfiguration.GROUND_FOG.get();
        } catch (IllegalStateException notLoadedYet) {
            return false;
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        var mc = class_310.method_1551();
        class_638 level = mc.field_1687;
        if (level == null || mc.field_1724 == null || mc.method_1493() || !enabled()) {
            return;
        }
        // Compared as the dimension's full id string.
        String dimension = level.method_27983().method_29177().toString();
        if (!dimension.equals("theabyss:the_abyss") && !dimension.equals("theabyss:frost_world")) {
            return;
        }
        // Honor the particle setting: minimal spawns none, decreased halves the budget.
        class_4066 particles = mc.field_1690.method_42475().method_41753();
        if (particles == class_4066.field_18199) {
            return;
        }
        int target = particles == class_4066.field_18198 ? TARGET / 2 : TARGET;
        class_5819 rng = level.method_8409();
        class_243 camera = mc.field_1773.method_19418().method_19326();
        int alive = GroundFogParticle.alive(level);
        // Swell to a full batch when sparse (entering the dimension, teleport) so the fill is quick instead of a slow drizzle
        int perTick = alive < target / 2 ? PER_TICK * 4 : PER_TICK;
        // alive goes up with every attempt, spawned or not, so one tick never pushes the tracked
        // total past the target; a skipped column still uses up an attempt.
        for (int i = 0; i < perTick && alive < target; i++, alive++) {
            // The difference of two uniform values gives a triangular spread over −48..48 blocks,
            // densest near the camera.
            double x = camera.field_1352 + (rng.method_43058() - rng.method_43058()) * RANGE;
            double z = camera.field_1350 + (rng.method_43058() - rng.method_43058()) * RANGE;
            int bx = (int) java.lang.Math.floor(x);
            int bz = (int) java.lang.Math.floor(z);
            // Block coordinates are converted to section coordinates, and columns in chunks not
            // loaded on the client are skipped.
            if (!level.method_8393(class_4076.method_18675(bx), class_4076.method_18675(bz))) {
                continue;
            }
            // Ground = the column's top non-leaf block; skip columns far above or below the camera.
            int ground = ClientGroundHeight.noLeaves(level, bx, bz);
            // Example: ground at 64 with the camera at y 110 is 46 blocks away, so that column is
            // skipped.
            if (java.lang.Math.abs(ground - camera.field_1351) > 40) {
                continue;
            }
            // Spawn just above the ground, with a slight horizontal drift
            double y = ground + 0.05 + rng.method_43058() * 0.35;
            double vx = (rng.method_43058() - 0.5) * 0.004;
            double vz = (rng.method_43058() - 0.5) * 0.004;
            level.method_17452(TheabyssModParticleTypes.GROUND_FOG.get(), true, x, y, z, vx, 0, vz);
        }
    }
}
