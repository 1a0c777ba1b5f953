/*
 * Casts the inverted sky through a RingCast started with 70.0, and does nothing at all when start
 * returns null. The spell runs only when the cast has a server level and the entity is living. The
 * durability, cooldown 700 and charge 70.0 costs are still spent whenever start succeeded.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_3218;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.ring.InvertedSky;
import net.valronia.theabyss.ring.RingCast;

/// Casts the inverted sky from the ring, then spends durability, cooldown and charge.
public class ApplyRingOfInvertedSkyEvents {
	public static void execute(class_1936 world, class_1297 entity, class_1799 itemstack) {
		if (entity == null)
			return;
		RingCast cast = RingCast.start(world, entity, itemstack, 70.0);
		if (cast == null)
			return;
		class_3218 level = cast.server();
		if (level != null && entity instanceof class_1309 caster)
			InvertedSky.cast(level, caster, cast.vars());
		cast.durability(TheabyssModItems.RING_OF_INVERTED_SKY.get(), 1).cooldown(700).charge(70.0);
	}
}
