/*
 * Each tick of the node potion: a few portal particles around the entity's body, sent from the
 * server level so every nearby client sees them.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1936;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

public class NodeParticlesEvents {
	public static void execute(class_1936 world, double x, double y, double z) {
		if (world instanceof class_3218 _level)
			_level.method_14199(class_2398.field_11214, x, y + 1, z, 2, 0.3, 0.5, 0.3, 0.05);
	}
}
