/*
 * Casts the ghost form from the ring: with 95 Somnium to spend the caster gets the GHOST effect
 * for a minute (GhostPotionStartEvents then turns a player into a spectator-like ghost), and the
 * ring wears, cools down for 10000 ticks and takes its Somnium.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_243;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.ring.RingCast;

public class ApplyRingOfGhostEvents {
	private static final double COST = 95;
	private static final int DURATION = 1200;

	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1799 itemstack) {
		if (entity == null)
			return;
		// A ghost casting again would only restart its own form.
		if (entity instanceof class_1309 living && living.method_6059(TheabyssModMobEffects.GHOST.getDelegate()))
			return;
		RingCast cast = RingCast.start(world, entity, itemstack, COST, new class_243(x, y, z));
		if (cast == null)
			return;
		if (cast.server() != null && entity instanceof class_1309 living)
			living.method_6092(new class_1293(TheabyssModMobEffects.GHOST.getDelegate(), DURATION, 0, false, false));
		cast.durability(TheabyssModItems.RING_OF_GHOSTS.get(), 1).cooldown(10000).charge(COST);
	}
}
