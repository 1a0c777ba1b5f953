/*
 * Spawns one node particle at the given point with motion (0, 1, 0).
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1936;
import net.valronia.theabyss.init.TheabyssModParticleTypes;

public class ArenoParticlesEvents {
	public static void execute(class_1936 world, double x, double y, double z) {
		world.method_8406(TheabyssModParticleTypes.NODE_PARTICLE.get(), x, y, z, 0, 1, 0);
	}
}
