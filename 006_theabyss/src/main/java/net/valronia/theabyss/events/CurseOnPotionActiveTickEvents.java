/*
 * On server levels only, passes a non-null entity to the shared cursed visuals for one tick of the
 * effect.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1936;
import net.minecraft.class_3218;
import net.valronia.theabyss.ring.RingVisuals;

public class CurseOnPotionActiveTickEvents {
	public static void execute(class_1936 world, class_1297 entity) {
		if (!(world instanceof class_3218 level) || entity == null)
			return;
		RingVisuals.cursedTick(level, entity);
	}
}
