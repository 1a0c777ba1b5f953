/*
 * Gates two awards on a prerequisite. isDone looks up loran_adv and reports whether it is
 * complete. Only then does award grant the open criteria of ore_adv and then powered_loran_adv.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_167;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8779;

public class GetLoranEnergyAdvEvents {
	/**
	 * If the server player has completed {@code loran_adv}, grants {@code ore_adv}, then
	 * {@code powered_loran_adv}.
	 */
	public static void execute(class_1297 entity) {
		// Without loran_adv complete, or for an entity that is not a server player, neither
		// advancement is touched.
		if (entity instanceof class_3222 player && isDone(player, "theabyss:loran_adv")) {
			award(player, "theabyss:ore_adv");
			award(player, "theabyss:powered_loran_adv");
		}
	}

	/** Whether the player has completed the given advancement. */
	private static boolean isDone(class_3222 player, String id) {
		class_8779 advancement = player.method_37908().method_8503().method_3851().method_12896(class_2960.method_60654(id));
		// An unknown id counts as not done, so nothing is awarded.
		return advancement != null && player.method_14236().method_12882(advancement).method_740();
	}

	private static void award(class_3222 player, String id) {
		class_8779 advancement = player.method_37908().method_8503().method_3851().method_12896(class_2960.method_60654(id));
		if (advancement == null)
			return;
		class_167 progress = player.method_14236().method_12882(advancement);
		// Criteria are granted one at a time, and an advancement that is already complete is
		// skipped.
		if (!progress.method_740()) {
			for (String criteria : progress.method_731())
				player.method_14236().method_12878(advancement, criteria);
		}
	}
}
