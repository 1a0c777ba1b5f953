/*
 * Gives a living entity ANTI_FEAR_POTION for 36000 ticks at amplifier 0 when method_8608 is false
 * for its level; null and non-living entities are ignored.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.valronia.theabyss.init.TheabyssModMobEffects;

public class AntiFearEssenceEffectEvents {
	public static void execute(class_1297 entity) {
		if (entity == null)
			return;
		if (entity instanceof class_1309 _entity && !_entity.method_37908().method_8608())
			_entity.method_6092(new class_1293(TheabyssModMobEffects.ANTI_FEAR_POTION.getDelegate(), 36000, 0, false, false));
	}
}
