/*
 * Touching a vitae flower cures: poison and wither are removed and a short regeneration is given,
 * unless the entity is already regenerating.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

public class HealFlowerEffectEvents {
	public static void execute(class_1297 entity) {
		if (entity == null)
			return;
		if (entity instanceof class_1309 _entity && !_entity.method_37908().method_8608()) {
			_entity.method_6016(class_1294.field_5899);
			_entity.method_6016(class_1294.field_5920);
			// Runs on every collision tick; checking first keeps the regeneration from restarting
			// its timer each tick.
			if (!_entity.method_6059(class_1294.field_5924))
				_entity.method_6092(new class_1293(class_1294.field_5924, 60, 0));
		}
	}
}
