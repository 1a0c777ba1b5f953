/*
 * Gives a living entity IMMORTAL for 110 ticks at amplifier 1 when method_8608 is false, using the
 * constructor without the two extra flags.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.valronia.theabyss.init.TheabyssModMobEffects;

public class AppleOfImmortalityEffectEvents {
	public static void execute(class_1297 entity) {
		if (entity == null)
			return;
		if (entity instanceof class_1309 _entity && !_entity.method_37908().method_8608())
			_entity.method_6092(new class_1293(TheabyssModMobEffects.IMMORTAL.getDelegate(), 110, 1));
	}
}
