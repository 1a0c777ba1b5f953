/*
 * Grants two advancements in full to a class_3222: ore_adv and aberythe_ore_adv. Other entities
 * are ignored. award looks each id up and marks every remaining criterion as done.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_167;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8779;

public class GetaberytheOreAdvEvents {
	public static void execute(class_1297 entity) {
		if (entity instanceof class_3222 player) {
			award(player, "theabyss:ore_adv");
			award(player, "theabyss:aberythe_ore_adv");
		}
	}

	private static void award(class_3222 player, String id) {
		class_8779 advancement = player.method_37908().method_8503().method_3851()
				.method_12896(class_2960.method_60654(id));
		if (advancement != null) {
			class_167 progress = player.method_14236().method_12882(advancement);
			// An id the server doesn't know gives null and is skipped. A finished advancement is
			// left untouched.
			if (!progress.method_740()) {
				for (String criteria : progress.method_731())
					player.method_14236().method_12878(advancement, criteria);
			}
		}
	}
}
