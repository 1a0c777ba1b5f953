/*
 * The Nightblade freezes the water it walks over: water source blocks in a 2-block radius just
 * below its feet turn to frosted ice, which melts again on its own.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2404;
import net.minecraft.class_3218;

public class NightBladeIceWalkEvents {
	private static final int RADIUS = 2;

	public static void execute(class_3218 level, double x, double y, double z) {
		if (level == null)
			return;
		class_2338 below = class_2338.method_49637(x, y - 1, z);
		for (int dx = -RADIUS; dx <= RADIUS; dx++) {
			for (int dz = -RADIUS; dz <= RADIUS; dz++) {
				if (dx * dx + dz * dz > RADIUS * RADIUS)
					continue;
				class_2338 pos = below.method_10069(dx, 0, dz);
				// Only still water turns, and only with air above it, as frost walking does.
				if (level.method_8320(pos).method_27852(class_2246.field_10382) && level.method_8320(pos).method_11654(class_2404.field_11278) == 0 && level.method_8320(pos.method_10084()).method_26215())
					level.method_8501(pos, class_2246.field_10110.method_9564());
			}
		}
	}
}
