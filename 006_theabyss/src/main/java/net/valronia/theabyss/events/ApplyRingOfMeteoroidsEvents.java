/*
 * Casts a meteor shower through a RingCast started with 60.0, and does nothing when start returns
 * null. The shower runs only with a server level and a living caster. The durability, cooldown 600
 * and charge 60.0 costs are still applied whenever start succeeded, even if the shower was
 * skipped.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_3218;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.ring.MeteorShower;
import net.valronia.theabyss.ring.RingCast;

/// Casts a meteor shower from the ring, then spends durability, cooldown and charge.
public class ApplyRingOfMeteoroidsEvents {
	public static void execute(class_1936 world, class_1297 entity, class_1799 itemstack) {
		if (entity == null)
			return;
		RingCast cast = RingCast.start(world, entity, itemstack, 60.0);
		if (cast == null)
			return;
		class_3218 level = cast.server();
		if (level != null && entity instanceof class_1309 caster)
			MeteorShower.cast(level, caster, cast.vars());
		cast.durability(TheabyssModItems.RING_OF_METEOROIDS.get(), 1).cooldown(600).charge(60.0);
	}
}
