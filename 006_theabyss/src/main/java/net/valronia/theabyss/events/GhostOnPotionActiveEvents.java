/*
 * Each tick of the ghost effect: a faint smoke wisp where the ghost floats, sent from the server
 * level.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1936;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

public class GhostOnPotionActiveEvents {
	public static void execute(class_1936 world, double x, double y, double z) {
		if (world instanceof class_3218 _level)
			_level.method_14199(class_2398.field_11251, x, y + 1, z, 1, 0.2, 0.4, 0.2, 0.01);
	}
}
