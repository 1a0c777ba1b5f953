/*
 * Returns true only for a living entity that has GHOST; null and non-living entities give false.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.valronia.theabyss.init.TheabyssModMobEffects;

public class ApplyGhostOverlayEvents {
	public static boolean execute(class_1297 entity) {
		if (entity == null)
			return false;
		if (entity instanceof class_1309 _living && _living.method_6059(TheabyssModMobEffects.GHOST.getDelegate()))
			return true;
		return false;
	}
}
