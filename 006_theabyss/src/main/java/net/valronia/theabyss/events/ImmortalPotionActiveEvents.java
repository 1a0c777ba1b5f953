/*
 * Sets field_7480 of a class_1657's method_31549 and pushes it with method_7355. Creative and
 * spectator players are left unchanged.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

public class ImmortalPotionActiveEvents {
	public static void execute(class_1297 entity) {
		if (entity == null)
			return;
		if (entity instanceof class_1657 player && (!player.method_7337() && !player.method_7325())) {
			(player.method_31549()).field_7480 = (true);
			player.method_7355();
		}
	}
}
