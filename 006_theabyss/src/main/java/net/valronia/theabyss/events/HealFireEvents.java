/*
 * The healing campfire's pulse, five times a second: every player within 5 blocks of the fire's
 * centre gets a few seconds of regeneration.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public class HealFireEvents {
	private static final double RADIUS = 5;

	public static void execute(class_3218 world, int x, int y, int z) {
		if (world == null)
			return;
		class_243 centre = new class_243(x + 0.5, y + 0.5, z + 0.5);
		for (class_1657 player : world.method_18467(class_1657.class, new class_238(centre, centre).method_1014(RADIUS))) {
			// 100 ticks outlast the 4-tick pulse, so standing by the fire keeps the effect up.
			player.method_6092(new class_1293(class_1294.field_5924, 100, 0, true, true));
		}
	}
}
