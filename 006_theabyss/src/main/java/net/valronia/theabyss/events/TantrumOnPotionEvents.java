/*
 * Gives a living entity three effects at amplifier 1 (level II) for 10 ticks each, with particles
 * and icon hidden.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

public class TantrumOnPotionEvents {
	public static void execute(class_1297 entity) {
		if (entity == null)
			return;
		// Ten ticks is half a second, so the effects last only while calls keep coming and fade
		// soon after they stop.
		if (entity instanceof class_1309 _entity)
			_entity.method_6092(new class_1293(class_1294.field_5910, 10, 1, false, false));
		if (entity instanceof class_1309 _entity)
			_entity.method_6092(new class_1293(class_1294.field_5918, 10, 1, false, false));
		if (entity instanceof class_1309 _entity)
			_entity.method_6092(new class_1293(class_1294.field_5907, 10, 1, false, false));
	}
}
