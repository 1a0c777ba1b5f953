/*
 * Sends two PHANTOM_FX particle bursts at a point, four particles with 0.005 spread at speed 0.1
 * and two with 0.002 spread at speed 0.2; nothing happens on a non-server world.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1936;
import net.minecraft.class_3218;
import net.valronia.theabyss.init.TheabyssModParticleTypes;

/**
 * Spawns the phantom trail particles at the given position.
 */
public class PhantomTrailEvents {
    public static void execute(class_1936 world, double x, double y, double z) {
        if (world instanceof class_3218 serverLevel) {
            serverLevel.method_14199(TheabyssModParticleTypes.PHANTOM_FX.get(), x, y, z, 4, 0.005, 0.005, 0.005, 0.1);
        }
        if (world instanceof class_3218 serverLevel) {
            serverLevel.method_14199(TheabyssModParticleTypes.PHANTOM_FX.get(), x, y, z, 2, 0.002, 0.002, 0.002, 0.2);
        }
    }
}
