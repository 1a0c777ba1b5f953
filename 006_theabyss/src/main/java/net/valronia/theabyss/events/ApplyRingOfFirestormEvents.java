/*
 * Casts a self-buff spell on the caster. RingCast.start checks whether the cast can go ahead and
 * returns null to stop it. The effect and its visuals are applied only when there is a server
 * level and the caster is a living entity. The chained bookkeeping on the RingCast always runs
 * last, once start has succeeded.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.ring.RingCast;
import net.valronia.theabyss.ring.RingVisuals;

/**
 * Ring of Firestorm cast (80): gives the caster the 200-tick Firestorm effect with its
 * visuals, then applies durability, the 1000-tick cooldown, the {@code spell_of_fire}
 * sound and the Mana charge.
 */
public class ApplyRingOfFirestormEvents {
	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1799 itemstack) {
		// A null result stops the cast before any effect, durability, cooldown or Mana charge is
		// applied.
		RingCast ring = RingCast.start(world, entity, itemstack, 80, new class_243(x, y, z));
		if (ring == null)
			return;
		class_3218 level = ring.server();
		// Firestorm effect on the caster for 200 ticks.
		if (level != null && entity instanceof class_1309 living) {
			living.method_6092(new class_1293(TheabyssModMobEffects.FIRESTORM.getDelegate(), 200, 0, false, false));
			RingVisuals.firestorm(level, living);
		}

		// This chain runs even when there is no server level or the caster is not living, so a
		// cast that passes start always costs durability and Mana. The charge amount matches the
		// 80 given to start.
		ring.durability(TheabyssModItems.RING_OF_FIRESTORM.get(), 1).cooldown(1000).sound("theabyss:spell_of_fire").charge(80);
	}
}
