/*
 * True only for a class_1309 that has the NODE_POTION effect per method_6059. Anything else, null
 * included, gives false.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.valronia.theabyss.init.TheabyssModMobEffects;

public class NodeOverlayEvents {
	public static boolean execute(class_1297 entity) {
		if (entity == null)
			return false;
		return entity instanceof class_1309 _livEnt && _livEnt.method_6059(TheabyssModMobEffects.NODE_POTION.getDelegate());
	}
}
