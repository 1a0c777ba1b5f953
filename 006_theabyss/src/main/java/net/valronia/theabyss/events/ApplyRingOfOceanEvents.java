/*
 * Casts the ocean ring spell. RingCast.start decides whether the cast goes ahead. On the server
 * the living caster then gets two long, strong effects plus visuals. The same cast object then
 * applies wear, cooldown, sound and the 15 mana charge, in that chained order.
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
 * Ocean spell: Conduit Power + Dolphin's Grace for the caster.
 */
public class ApplyRingOfOceanEvents {

	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1799 itemstack) {
		// The cost of 15 and the cast position go to RingCast.start, and a null result ends the
		// method before any effect, wear or charge.
		RingCast cast = RingCast.start(world, entity, itemstack, 15, new class_243(x, y, z));
		if (cast == null)
			return;

		class_3218 level = cast.server();
		// When cast.server() returns null or the entity is not living, no effects are given, but
		// the chain below still runs.
		if (level != null && entity instanceof class_1309 living) {
			// Both effects last 600 ticks, which is 30 seconds at 20 ticks per second, with
			// amplifier 5, shown as level VI.
			living.method_6092(new class_1293(class_1294.field_5927, 600, 5));
			living.method_6092(new class_1293(class_1294.field_5900, 600, 5));
			RingVisuals.ocean(level, living);
		}

		cast.durability(TheabyssModItems.RING_OF_OCEAN.get(), 1)
			.cooldown(1200)
			.sound("theabyss:spell_of_water")
			.charge(15);
	}
}
