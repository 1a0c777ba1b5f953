/*
 * Spawns one particle each of RENDER_CYAN, RENDER_BRIGHT_CYAN and RENDER_LIGHT_CYAN. They appear
 * at the entity's x and z but at the caller's y, with identical spread values for all three.
 * Nothing spawns unless world is a class_3218, and a null entity returns early.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1936;
import net.minecraft.class_3218;
import net.valronia.theabyss.init.TheabyssModParticleTypes;

public class GlowingBlaruMossParticleEvents {
	public static void execute(class_1936 world, double y, class_1297 entity) {
		if (entity == null)
			return;
		if (world instanceof class_3218 _level)
			_level.method_14199(TheabyssModParticleTypes.RENDER_CYAN.get(), entity.method_23317(), y, entity.method_23321(), 1, 1, 0.01, 1, 0.01);
		if (world instanceof class_3218 _level)
			_level.method_14199(TheabyssModParticleTypes.RENDER_BRIGHT_CYAN.get(), entity.method_23317(), y, entity.method_23321(), 1, 1, 0.01, 1, 0.01);
		if (world instanceof class_3218 _level)
			_level.method_14199(TheabyssModParticleTypes.RENDER_LIGHT_CYAN.get(), entity.method_23317(), y, entity.method_23321(), 1, 1, 0.01, 1, 0.01);
	}
}
