/*
 * Half the time, a living entity gets two effects for 200 ticks (ten seconds) at amplifier 0;
 * otherwise nothing changes.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

public class RottenFleshRandomEffectEvents {
	public static void execute(class_1297 entity) {
		if (entity == null)
			return;
		// One draw decides both effects, so they come together or not at all.
		if (Math.random() < 0.5) {
			if (entity instanceof class_1309 _entity)
				_entity.method_6092(new class_1293(class_1294.field_5911, 200, 0));
			if (entity instanceof class_1309 _entity)
				_entity.method_6092(new class_1293(class_1294.field_5903, 200, 0));
		}
	}
}
