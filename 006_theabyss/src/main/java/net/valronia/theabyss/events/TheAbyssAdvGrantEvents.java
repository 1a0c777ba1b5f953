/*
 * Grants a mod advancement to a server player by id: every criterion still missing is awarded. An
 * unknown id and an advancement already done are both left alone, so calling it every tick is
 * safe.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_167;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8779;

public class TheAbyssAdvGrantEvents {
	public static void grant(class_3222 player, String id) {
		if (player == null || player.method_37908().method_8503() == null)
			return;
		class_8779 advancement = player.method_37908().method_8503().method_3851().method_12896(class_2960.method_60654(id));
		if (advancement == null)
			return;
		class_167 progress = player.method_14236().method_12882(advancement);
		if (!progress.method_740()) {
			for (String criteria : progress.method_731())
				player.method_14236().method_12878(advancement, criteria);
		}
	}
}
