/*
 * A mini-boss has spawned: players within 48 blocks are warned in the action bar and hear a low
 * roar from the spot.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5425;
import net.minecraft.class_7923;

public class SetMiniBossEvents {
	/**
	 * The range is added on every side of a single point, so the search covers a 96-block cube
	 * around the spot, not a sphere.
	 */
	private static final double RANGE = 48;

	public static void execute(class_5425 world, double x, double y, double z) {
		if (world == null)
			return;
		// The server level behind the accessor serves both the player search and the sound.
		class_3218 level = world.method_8410();
		class_243 at = new class_243(x, y, z);
		for (class_1657 player : level.method_18467(class_1657.class, new class_238(at, at).method_1014(RANGE)))
			player.method_7353(class_2561.method_43471("message.theabyss.mini_boss"), true);
		class_3414 sound = class_7923.field_41172.method_10223(class_2960.method_60654("entity.ravager.roar"));
		// A null player excludes no one from hearing it; the 0.8 pitch lowers the roar below its
		// normal sound.
		level.method_8396(null, class_2338.method_49637(x, y, z), sound, class_3419.field_15251, 2, 0.8F);
	}
}
