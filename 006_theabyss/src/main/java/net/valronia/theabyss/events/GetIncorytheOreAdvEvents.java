/*
 * Grants ore_adv and then incorythe_ore_adv to a server player by awarding each criterion not yet
 * earned; other entities are ignored.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_167;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8779;

public class GetIncorytheOreAdvEvents {
	/**
	 * Grants {@code ore_adv}, then {@code incorythe_ore_adv}, to a server player.
	 */
	public static void execute(class_1297 entity) {
		if (entity instanceof class_3222 player) {
			award(player, "theabyss:ore_adv");
			award(player, "theabyss:incorythe_ore_adv");
		}
	}

	private static void award(class_3222 player, String id) {
		class_8779 advancement = player.method_37908().method_8503().method_3851().method_12896(class_2960.method_60654(id));
		// A lookup that finds no advancement ends the call with nothing granted.
		if (advancement == null)
			return;
		class_167 progress = player.method_14236().method_12882(advancement);
		// Done advancements are skipped, making repeat calls free of effect.
		if (!progress.method_740()) {
			for (String criteria : progress.method_731())
				player.method_14236().method_12878(advancement, criteria);
		}
	}
}
