/*
 * For a player entity, a 40% roll spawns a cosmetic lightning entity at the block holding x, y, z
 * and deals 4 damage of a type looked up from the registry. Non-player entities are ignored.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_7924;
import net.minecraft.class_8111;

public class ThunderFlowerEffectEvents {
	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity) {
		if (entity == null)
			return;
		// The damage below is dealt on every successful roll even when the world is not a server
		// level, so only the lightning spawn depends on the server branch.
		if (entity instanceof class_1657 && Math.random() < 0.4) {
			if (world instanceof class_3218 _level) {
				class_1538 entityToSpawn = class_1299.field_6112.method_5883(_level);
				entityToSpawn.method_29495(class_243.method_24955(class_2338.method_49637(x, y, z)));
				entityToSpawn.method_29498(true);
				_level.method_8649(entityToSpawn);
			}
			entity.method_5643(new class_1282(world.method_30349().method_46762(class_7924.field_42534).method_46747(class_8111.field_42349)), 4);
		}
	}
}
