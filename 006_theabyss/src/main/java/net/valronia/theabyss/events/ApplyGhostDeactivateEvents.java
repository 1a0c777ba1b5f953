/*
 * Removes the GHOST effect from a living entity; null and non-living entities are left untouched.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.valronia.theabyss.init.TheabyssModMobEffects;

public class ApplyGhostDeactivateEvents {
	public static void execute(class_1297 entity) {
		if (entity == null)
			return;
		if (entity instanceof class_1309 _entity)
			_entity.method_6016(TheabyssModMobEffects.GHOST.getDelegate());
	}
}
