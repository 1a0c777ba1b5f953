/*
 * Casts the speed ring spell. The gate costs 15 mana, and the effect strength is taken from the
 * caster's ManaDamage upgrade read through cast.vars().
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
 * Speed spell: Speed whose level scales with the mana damage upgrade.
 */
public class ApplyRingOfSpeedEvents {

	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1799 itemstack) {
		RingCast cast = RingCast.start(world, entity, itemstack, 15, new class_243(x, y, z));
		if (cast == null)
			return;

		class_3218 level = cast.server();
		if (level != null && entity instanceof class_1309 living) {
			// The amplifier is 3 × ManaDamage truncated toward zero. For example, 1.5 gives 4
			// (Speed V) and 0 gives 0 (Speed I). 400 ticks is 20 seconds.
			living.method_6092(new class_1293(class_1294.field_5904, 400, (int) (3 * cast.vars().ManaDamage)));
			RingVisuals.speed(level, living);
		}

		// This ring wears 2 durability per cast, twice the others, and its 600-tick cooldown is 30
		// seconds.
		cast.durability(TheabyssModItems.RING_OF_SPEED.get(), 2)
			.cooldown(600)
			.sound("theabyss:spell_of_misc")
			.charge(15);
	}
}
