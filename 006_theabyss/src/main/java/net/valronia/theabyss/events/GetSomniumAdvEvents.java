/*
 * For a server player, completes magic_adv and then somnium_adv by granting whatever criteria are
 * still open; other entities are left alone.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_167;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8779;

public class GetSomniumAdvEvents {
	/**
	 * Grants {@code magic_adv}, then {@code somnium_adv}, to a server player.
	 */
	public static void execute(class_1297 entity) {
		if (entity instanceof class_3222 player) {
			award(player, "theabyss:magic_adv");
			award(player, "theabyss:somnium_adv");
		}
	}

	private static void award(class_3222 player, String id) {
		class_8779 advancement = player.method_37908().method_8503().method_3851().method_12896(class_2960.method_60654(id));
		// No advancement under this id on the server means nothing to grant.
		if (advancement == null)
			return;
		class_167 progress = player.method_14236().method_12882(advancement);
		// Completed advancements are skipped, so calling again awards nothing.
		if (!progress.method_740()) {
			for (String criteria : progress.method_731())
				player.method_14236().method_12878(advancement, criteria);
		}
	}
}
