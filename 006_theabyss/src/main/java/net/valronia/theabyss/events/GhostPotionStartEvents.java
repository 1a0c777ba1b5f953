/*
 * Saves a class_3222's current gamemode under SAVED_MODE in its persistent data, then switches it
 * to field_9219. GhostPotionEndEvents later reads and removes that key.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1934;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.valronia.theabyss.platform.PersistentData;

/**
 * When drinking the ghost potion, players enter Spectator mode. Their previous
 * gamemode is saved in their persistent data so it can be restored later.
 */
public class GhostPotionStartEvents {
	public static final String SAVED_MODE = "theabyss_ghost_mode";

	public static void execute(class_1297 entity) {
		if (entity instanceof class_3222 player) {
			class_2487 data = PersistentData.get(player);
			class_1934 current = player.field_13974.method_14257();
			// Both checks keep a second drink from overwriting the first saved mode with
			// field_9219 itself.
			if (!data.method_10545(SAVED_MODE) && current != class_1934.field_9219)
				data.method_10582(SAVED_MODE, current.method_8381());
			player.method_7336(class_1934.field_9219);
		}
	}
}
