/*
 * Casts the regeneration ring spell. It uses the same RingCast gate, effect, visuals and chain
 * pattern as the other rings, costing 20 mana.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.ring.RingCast;
import net.valronia.theabyss.ring.RingVisuals;

/**
 * Regeneration spell: Regeneration III for five seconds.
 */
public class ApplyRingOfRegEvents {

	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1799 itemstack) {
		RingCast cast = RingCast.start(world, entity, itemstack, 20, new class_243(x, y, z));
		if (cast == null)
			return;

		class_3218 level = cast.server();
		if (level != null && entity instanceof class_1309 living) {
			// 100 ticks is five seconds and amplifier 2 shows as level III.
			living.method_6092(new class_1293(class_1294.field_5924, 100, 2));
			RingVisuals.regeneration(level, living);
		}

		// The 100-tick cooldown equals the effect's length. Unlike most rings, the sound call
		// passes an explicit position, volume 1 and a pitch that RingVisuals.castPitch derives
		// from entity.method_59922().
		cast.durability(TheabyssModItems.RING_OF_REG.get(), 1)
			.cooldown(100)
			.sound("theabyss:spell_of_regen", new class_243(x, y, z), 1F,
				RingVisuals.castPitch(entity.method_59922()))
			.charge(20);
	}
}
