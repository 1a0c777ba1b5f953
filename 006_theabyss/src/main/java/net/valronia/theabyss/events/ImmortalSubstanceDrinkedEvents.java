/*
 * Applies IMMORTAL at amplifier 0 for 620 ticks, which is 31 seconds at 20 ticks per second. It
 * only applies to a class_1309 where method_8608 is false.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.valronia.theabyss.init.TheabyssModMobEffects;

public class ImmortalSubstanceDrinkedEvents {
	public static void execute(class_1297 entity) {
		if (entity == null)
			return;
		if (entity instanceof class_1309 _entity && !_entity.method_37908().method_8608()) {
			_entity.method_6092(new class_1293(TheabyssModMobEffects.IMMORTAL.getDelegate(), 620, 0));
		}
	}
}
