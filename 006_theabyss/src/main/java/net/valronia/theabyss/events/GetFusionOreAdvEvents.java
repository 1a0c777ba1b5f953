/*
 * Awards two advancements to a server player by granting each criterion it still lacks; other
 * entities are ignored.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_167;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8779;

public class GetFusionOreAdvEvents {
	/**
	 * Grants {@code ore_adv}, then {@code fusion_ore_adv}, to a server player.
	 */
	public static void execute(class_1297 entity) {
		if (entity instanceof class_3222 player) {
			award(player, "theabyss:ore_adv");
			award(player, "theabyss:fusion_ore_adv");
		}
	}

	private static void award(class_3222 player, String id) {
		// An id missing from the loaded advancements is skipped without error.
		class_8779 advancement = player.method_37908().method_8503().method_3851().method_12896(class_2960.method_60654(id));
		if (advancement == null)
			return;
		class_167 progress = player.method_14236().method_12882(advancement);
		// A completed advancement is left alone, so repeat calls grant nothing new.
		if (!progress.method_740()) {
			for (String criteria : progress.method_731())
				player.method_14236().method_12878(advancement, criteria);
		}
	}
}
