/*
 * Hurts a class_1657 by 1 with a damage source built from the field_42348 registry entry. It then
 * adds FROST_POISON for 200 ticks at amplifier 0 when method_8608 is false. Other entity types are
 * left alone.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1936;
import net.minecraft.class_7924;
import net.minecraft.class_8111;
import net.valronia.theabyss.init.TheabyssModMobEffects;

public class JellyFishHandlerEvents {
	public static void execute(class_1936 world, class_1297 entity) {
		if (entity == null)
			return;
		if (entity instanceof class_1657) {
			entity.method_5643(new class_1282(world.method_30349().method_46762(class_7924.field_42534).method_46747(class_8111.field_42348)), 1);
			if (entity instanceof class_1309 _entity && !_entity.method_37908().method_8608()) {
				_entity.method_6092(new class_1293(TheabyssModMobEffects.FROST_POISON.getDelegate(), 200, 0, false, false));
			}
		}
	}
}
