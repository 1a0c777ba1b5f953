/*
 * Clears FriendMode and syncs it before any feedback, so the stored mode changes even when the
 * world is not a class_1937 and no sound plays.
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
 * Switches the ring to the mode that targets players and mobs (clears {@code FriendMode}), plays
 * a note block hat sound and shows the mode in the action bar (server side).
 */
public class Friendly2Events {
	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity) {
		if (entity == null)
			return;
		TheabyssModVariables.updatePlayerVariables(entity, capability -> {
			capability.FriendMode = false;
			capability.syncPlayerVariables(entity);
		});
		if (world instanceof class_1937 level) {
			// Same hat sound, volume and pitch as the mode that sets FriendMode, so only the
			// action-bar text tells the two apart.
			class_3414 sound = class_7923.field_41172.method_10223(class_2960.method_60654("block.note_block.hat"));
			if (!level.method_8608()) {
				// On the server the sound reaches nearby players; on the client it plays only for
				// the local listener.
				level.method_8396(null, class_2338.method_49637(x, y, z), sound, class_3419.field_15248, 1, 1);
			} else {
				level.method_8486(x, y, z, sound, class_3419.field_15248, 1, 1, false);
			}
		}
		// The second argument true puts the text in the action bar rather than in chat.
		if (entity instanceof class_1657 player && !player.method_37908().method_8608())
			player.method_7353(class_2561.method_43471("ring.theabyss.mode.players_and_mobs"), true);
	}
}
