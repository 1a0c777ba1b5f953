/*
 * Ends the ghost potion. A class_3222 gets back the gamemode saved by GhostPotionStartEvents. If
 * method_5805 holds on the server, it is also moved to the spot freeSpot finds and given a
 * 100-tick effect. After that, any class_1309 where method_8608 is false gets two more effects.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.valronia.theabyss.compat.NbtCompat;
import net.valronia.theabyss.platform.PersistentData;
import net.valronia.theabyss.util.AbyssTeleport;

public class GhostPotionEndEvents {
	public static void execute(class_1297 entity) {
		if (entity == null)
			return;

		if (entity instanceof class_3222 player) {
			// put them back in the gamemode they were before the ghost potion
			class_2487 data = PersistentData.get(player);
			// The key must match GhostPotionStartEvents.SAVED_MODE. A missing name falls back to
			// survival, and an unknown one to field_9215. Removing the key lets the next drink
			// save a mode afresh.
			class_1934 previous = class_1934.method_8378(NbtCompat.getStringOr(data, "theabyss_ghost_mode", "survival"), class_1934.field_9215);
			data.method_10551("theabyss_ghost_mode");
			player.method_7336(previous);

			if (player.method_5805() && player.method_37908() instanceof class_3218 level) {
				// move them out of any blocks they ended up inside
				class_243 free = freeSpot(level, player);
				if (free != null) {
					AbyssTeleport.to(player, free.field_1352, free.field_1351, free.field_1350);
					// let the client snap its position to match now
					AbyssTeleport.connection(player, free.field_1352, free.field_1351, free.field_1350,
							player.method_36454(), player.method_36455());
				}
				player.method_38785();
				player.method_6092(new class_1293(class_1294.field_5906, 100, 0, false, false));
			}
		}

		if (entity instanceof class_1309 living && !living.method_37908().method_8608()) {
			living.method_6092(new class_1293(class_1294.field_5919, 30, 1, false, false));
			living.method_6092(new class_1293(class_1294.field_5905, 250, 3, false, false));
		}
	}

	/** Returns a spot to drop them at if they're inside the ground, climbing upward first. */
	private static class_243 freeSpot(class_3218 level, class_3222 player) {
		class_238 box = player.method_5829();
		// A true method_8587 here means the current box is clear, so null comes back and the
		// player stays put.
		if (level.method_8587(player, box))
			return null;

		class_243 pos = player.method_19538();
		class_2338 base = player.method_24515();
		for (int up = 0; up <= 48; up++) {
			// Heights are whole blocks from the foot block, so up = 0 for a player at y 64.3 tests
			// 64.0. The first of the 49 heights that fits wins.
			class_243 at = new class_243(pos.field_1352, base.method_10264() + up, pos.field_1350);
			if (level.method_8587(player, box.method_997(at.method_1020(pos))))
				return at;
		}
		// couldn't find open space straight up; search outward around their column
		for (int r = 1; r <= 6; r++)
			for (int dx = -r; dx <= r; dx++)
				for (int dz = -r; dz <= r; dz++)
					for (int dy = -2; dy <= 4; dy++) {
						// Rings r = 1..6 also retest inner cells, use block centres and try
						// heights from 2 below to 4 above the feet. If none fits, null skips the
						// teleport.
						class_243 at = new class_243(base.method_10263() + dx + 0.5, base.method_10264() + dy,
								base.method_10260() + dz + 0.5);
						if (level.method_8587(player, box.method_997(at.method_1020(pos))))
							return at;
					}
		return null;
	}
}
