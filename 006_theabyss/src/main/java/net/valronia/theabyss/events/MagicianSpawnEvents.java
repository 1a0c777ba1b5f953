/*
 * Allows the spawn only while it rains. A class_5425 reads method_156 from its level's
 * method_8401, another class_1937 uses method_8419, and anything else gives false.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_5425;

public class MagicianSpawnEvents {
	public static boolean execute(class_1936 world) {
		return isRaining(world);
	}

	static boolean isRaining(class_1936 world) {
		if (world instanceof class_5425 serverWorld)
			return serverWorld.method_8410().method_8401().method_156();
		else
			return world instanceof class_1937 level && level.method_8419();
	}
}
