/*
 * On the logical server only, gives a living entity a 60-tick effect class_1294.field_5904. Its
 * amplifier is the entity's ArmorPotionLevel truncated to int, so 1.9 gives amplifier 1, and both
 * visibility flags are false.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.valronia.theabyss.network.TheabyssModVariables;

public class UnoritheArmorLeggingsAbilityEvents {
	public static void execute(class_1297 entity) {
		if (entity == null)
			return;
		if (entity instanceof class_1309 _entity && !_entity.method_37908().method_8608())
			_entity.method_6092(new class_1293(class_1294.field_5904, 60, (int) TheabyssModVariables.getPlayerVariables(entity).ArmorPotionLevel, false, false));
	}
}
