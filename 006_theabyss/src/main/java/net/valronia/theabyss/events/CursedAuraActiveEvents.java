/*
 * On server levels only, passes a non-null entity to the shared cursed-aura visuals for one tick.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1936;
import net.minecraft.class_3218;
import net.valronia.theabyss.ring.RingVisuals;

public class CursedAuraActiveEvents {
	public static void execute(class_1936 world, class_1297 entity) {
		if (!(world instanceof class_3218 level) || entity == null)
			return;
		RingVisuals.cursedAuraTick(level, entity);
	}
}
