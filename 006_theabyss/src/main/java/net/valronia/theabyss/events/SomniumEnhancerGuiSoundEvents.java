/*
 * Opening the somnium enhancer (infuser) plays the enchanting table's chime at the station, heard
 * by everyone nearby; on the client side of the menu nothing plays.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public class SomniumEnhancerGuiSoundEvents {
	public static void execute(class_1936 world, double x, double y, double z) {
		if (!(world instanceof class_1937 level) || level.method_8608())
			return;
		class_3414 sound = class_7923.field_41172.method_10223(class_2960.method_60654("block.enchantment_table.use"));
		level.method_8396(null, class_2338.method_49637(x, y, z), sound, class_3419.field_15245, 1, 1);
	}
}
