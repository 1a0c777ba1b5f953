/*
 * Spawns, on a server only, 40 END_SWORD_PT particles and 5 vanilla particles around the point,
 * with a spread of 15 on each axis and a speed of 0.01.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1936;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.valronia.theabyss.init.TheabyssModParticleTypes;

/** Spawns end-sword and crit particles in a wide area around a point. */
public class SwordParticleEvents {
    public static void execute(class_1936 world, double x, double y, double z) {
        // On a client world both checks fail and nothing spawns.
        if (world instanceof class_3218 _level)
            _level.method_14199(TheabyssModParticleTypes.END_SWORD_PT.get(), x, y, z, 40, 15.0, 15.0, 15.0, 0.01);
        if (world instanceof class_3218 _level)
            _level.method_14199(class_2398.field_11237, x, y, z, 5, 15.0, 15.0, 15.0, 0.01);
    }
}
