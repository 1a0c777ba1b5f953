package net.valronia.theabyss.events;

import net.minecraft.class_1936;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

public class SeekerParticlesEvents {
	public static void execute(class_1936 world, double x, double y, double z) {
		// All three calls use the point one block above the given position, and each does nothing
		// unless world is a class_3218.
		if (world instanceof class_3218 _level)
			_level.method_14199(class_2398.field_11251, (x), (y + 1), (z), 3, 0.01, 0.01, 0.01, 0.05);
		if (world instanceof class_3218 _level)
			_level.method_14199(class_2398.field_11237, (x), (y + 1), (z), 1, 0.01, 0.01, 0.01, 0.05);
		if (world instanceof class_3218 _level)
			_level.method_14199(class_2398.field_17431, (x), (y + 1), (z), 1, 0.01, 0.01, 0.01, 0.05);
	}
}
