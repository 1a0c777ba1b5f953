/*
 * Sets FriendMode to true and syncs it, then gives feedback. It runs on either side: the sound is
 * broadcast from a server level or played locally on a client, while the action-bar message goes
 * out only on the server.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_7923;
import net.valronia.theabyss.network.TheabyssModVariables;

/**
 * Switches the ring to the mode that targets only mobs (sets {@code FriendMode}), plays a note
 * block hat sound and shows the mode in the action bar (server side).
 */
public class Friendly1Events {
	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity) {
		if (entity == null)
			return;
		TheabyssModVariables.updatePlayerVariables(entity, capability -> {
			capability.FriendMode = true;
			capability.syncPlayerVariables(entity);
		});
		if (world instanceof class_1937 level) {
			// The sound is looked up by id in the sound registry on every call.
			class_3414 sound = class_7923.field_41172.method_10223(class_2960.method_60654("block.note_block.hat"));
			if (!level.method_8608()) {
				// A null player means nobody is left out of the broadcast to nearby listeners.
				level.method_8396(null, class_2338.method_49637(x, y, z), sound, class_3419.field_15248, 1, 1);
			} else {
				level.method_8486(x, y, z, sound, class_3419.field_15248, 1, 1, false);
			}
		}
		// Only players get the text; other entities still have FriendMode changed.
		if (entity instanceof class_1657 player && !player.method_37908().method_8608())
			player.method_7353(class_2561.method_43471("ring.theabyss.mode.only_mobs"), true);
	}
}
