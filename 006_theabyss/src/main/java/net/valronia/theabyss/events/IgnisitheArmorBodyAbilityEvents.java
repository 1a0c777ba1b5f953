/*
 * Worn Ignisithe chestplate: fire resistance while the piece is on, server side only.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.valronia.theabyss.network.TheabyssModVariables;

public class IgnisitheArmorBodyAbilityEvents {
	public static void execute(class_1297 entity) {
		if (entity == null)
			return;
		// Refreshed for 60 ticks on every tick the piece is worn, so the fire resistance lapses soon after
		// the piece comes off; the amplifier follows ArmorPotionLevel like the other armor pieces.
		if (entity instanceof class_1309 _entity && !_entity.method_37908().method_8608()) {
			_entity.method_6092(new class_1293(class_1294.field_5918, 60, (int) TheabyssModVariables.getPlayerVariables(entity).ArmorPotionLevel, false, false));
		}
	}
}
