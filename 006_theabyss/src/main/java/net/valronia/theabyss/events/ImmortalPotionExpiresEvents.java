/*
 * Clears field_7480 and pushes it with method_7355 for every class_1657 that is not in
 * creative mode.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

public class ImmortalPotionExpiresEvents {
	public static void execute(class_1297 entity) {
		if (entity == null)
			return;
		if (entity instanceof class_1657 player && !player.method_7337()) {
			(player.method_31549()).field_7480 = (false);
			player.method_7355();
		}
	}
}
