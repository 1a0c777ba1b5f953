/*
 * Hitting the ice knight chills the air around it: players within 4 blocks are slowed for three
 * seconds and snowflakes burst from the knight.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

public class IceKnightEntityIsHurtEvents {
	private static final double RADIUS = 4;

	public static void execute(class_3218 level, double x, double y, double z) {
		if (level == null)
			return;
		class_243 at = new class_243(x, y, z);
		for (class_1657 player : level.method_18467(class_1657.class, new class_238(at, at).method_1014(RADIUS))) {
			if (!player.method_7337() && !player.method_7325())
				player.method_6092(new class_1293(class_1294.field_5909, 60, 1));
		}
		level.method_14199(class_2398.field_28013, x, y + 1, z, 12, 0.5, 0.8, 0.5, 0.05);
	}
}
