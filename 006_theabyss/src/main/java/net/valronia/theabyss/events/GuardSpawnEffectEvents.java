/*
 * A guard (or soul guard) takes its post with lasting resistance and fire resistance, and a puff
 * of smoke marks where it appeared.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1936;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

public class GuardSpawnEffectEvents {
	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity) {
		if (entity == null)
			return;
		if (entity instanceof class_1309 _entity) {
			// -1 is an infinite duration.
			_entity.method_6092(new class_1293(class_1294.field_5907, -1, 0, false, false));
			_entity.method_6092(new class_1293(class_1294.field_5918, -1, 0, false, false));
		}
		if (world instanceof class_3218 _level)
			_level.method_14199(class_2398.field_11237, x, y + 1, z, 8, 0.4, 0.6, 0.4, 0.02);
	}
}
