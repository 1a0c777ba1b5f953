/*
 * Casts the inverted sky through a RingCast started with 70.0, and does nothing at all when start
 * returns null. The spell runs only when the cast has a server level and the entity is living. The
 * durability, cooldown 700 and charge 70.0 costs are still spent whenever start succeeded.
 */
package net.valronia.theabyss.events;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.ring.InvertedSky;
import net.valronia.theabyss.ring.RingCast;

/// Casts the inverted sky from the ring, then spends durability, cooldown and charge.
public class ApplyRingOfInvertedSkyEvents {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		RingCast cast = RingCast.start(world, entity, itemstack, 70.0);
		if (cast == null)
			return;
		ServerLevel level = cast.server();
		if (level != null && entity instanceof LivingEntity caster)
			InvertedSky.cast(level, caster, cast.vars());
		cast.durability(TheabyssModItems.RING_OF_INVERTED_SKY.get(), 1).cooldown(700).charge(70.0);
	}
}
