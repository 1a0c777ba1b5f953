/*
 * Gives a class_1309 the effect field_5900 for 60 ticks when method_8608 is false. The amplifier
 * is ArmorPotionLevel cut to an int, so 2.7 gives 2.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.valronia.theabyss.network.TheabyssModVariables;

public class GlacerytheArmorBootsAbilityEvents {
	public static void execute(class_1297 entity) {
		if (entity == null)
			return;
		if (entity instanceof class_1309 _entity && !_entity.method_37908().method_8608()) {
			_entity.method_6092(new class_1293(class_1294.field_5900, 60, (int) TheabyssModVariables.getPlayerVariables(entity).ArmorPotionLevel, false, false));
		}
	}
}
