/*
 * An Ignisithe sword hit sets the struck entity on fire for 4 seconds and sparks a few flames
 * where it stands.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1936;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

public class IgnisitheSwordAbilityEvents {
	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity) {
		if (entity == null)
			return;
		if (world instanceof class_3218 _level) {
			entity.method_5639(4.0F);
			_level.method_14199(class_2398.field_11240, x, y + 1, z, 6, 0.3, 0.5, 0.3, 0.02);
		}
	}
}
