/*
 * Each call puffs two kinds of particles one block above the seeker and queues a task that removes
 * the entity 300 ticks later.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1936;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.valronia.theabyss.TheabyssMod;

public class SummonedSeekerOnEntityTickUpdateEvents {
	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity) {
		if (entity == null)
			return;
		if (world instanceof class_3218 _level)
			_level.method_14199(class_2398.field_11251, (x), (y + 1), (z), 3, 0.01, 0.01, 0.01, 0.01);
		if (world instanceof class_3218 _level)
			_level.method_14199(class_2398.field_11237, (x), (y + 1), (z), 1, 0.01, 0.01, 0.01, 0.01);
		// Every call queues another task. Each task holds the captured entity and checks the side
		// only when it runs.
		TheabyssMod.queueServerWork(300, () -> {
			if (!entity.method_37908().method_8608())
				entity.method_31472();
		});
	}
}
