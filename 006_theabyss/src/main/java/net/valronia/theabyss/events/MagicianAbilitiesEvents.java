/*
 * The magician's spells, checked each tick on the server: while it has a living target it now and
 * then curses it with slowness and weakness, with witch sparks at the magician.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1936;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

public class MagicianAbilitiesEvents {
	/** Chance per tick to cast; about once every five seconds. */
	private static final double CAST_CHANCE = 0.01;

	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity) {
		if (!(world instanceof class_3218 _level) || !(entity instanceof class_1308 magician))
			return;
		class_1309 target = magician.method_5968();
		if (target == null || !target.method_5805())
			return;
		if (magician.method_59922().method_43058() < CAST_CHANCE) {
			target.method_6092(new class_1293(class_1294.field_5909, 80, 1));
			target.method_6092(new class_1293(class_1294.field_5911, 80, 0));
			_level.method_14199(class_2398.field_11249, x, y + 1.5, z, 10, 0.4, 0.4, 0.4, 0.1);
		}
	}
}
