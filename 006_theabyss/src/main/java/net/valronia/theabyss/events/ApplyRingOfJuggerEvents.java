/*
 * Grants a long defensive buff set. RingCast.start checks the cost and may stop the cast. On a
 * server level a living caster gets four 2000-tick effects, two of them scaled by ManaDamage, plus
 * visuals. Durability, cooldown, sound and charge follow in every case.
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
 * Ring of Jugger (65): 2000 ticks of Absorption (amplifier 5), Resistance and Fire
 * Resistance (amplifier = ManaDamage) and Slowness, then the cast tail with 16 durability
 * and a 4000-tick cooldown.
 */
public class ApplyRingOfJuggerEvents {
	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1799 itemstack) {
		RingCast ring = RingCast.start(world, entity, itemstack, 65, new class_243(x, y, z));
		if (ring == null)
			return;
		class_3218 level = ring.server();
		// Resistance and fire resistance scale with ManaDamage.
		if (level != null && entity instanceof class_1309 living) {
			// The cast drops the fraction, so a ManaDamage of 2.7 becomes amplifier 2.
			int amplifier = (int) ring.vars().ManaDamage;
			living.method_6092(new class_1293(class_1294.field_5898, 2000, 5));
			living.method_6092(new class_1293(class_1294.field_5907, 2000, amplifier));
			living.method_6092(new class_1293(class_1294.field_5918, 2000, amplifier));
			// Slowness stays at amplifier 0 whatever ManaDamage is.
			living.method_6092(new class_1293(class_1294.field_5909, 2000, 0));
			RingVisuals.jugger(level, living);
		}

		// This cast takes 16 durability, where the other rings shown take 1.
		ring.durability(TheabyssModItems.RING_OF_JUGGER.get(), 16).cooldown(4000)
				.sound("theabyss:spell_of_jugger").charge(65);
	}
}
