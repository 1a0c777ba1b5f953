/*
 * Opens the caster's pocket room: with 50 Somnium to spend, a server player outside the pocket
 * dimension is moved into their own cell (PocketBox.enter) and the ring wears, cools down for 500
 * ticks and takes its Somnium. Returns whether the room was opened, so BringAlong knows whether to
 * carry its target along.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.pocket.PocketBox;
import net.valronia.theabyss.pocket.PocketCells;
import net.valronia.theabyss.ring.RingCast;

public class ApplyRingOfPocketRoomEvents {
	private static final double COST = 50;

	public static boolean execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1799 itemstack) {
		if (!(entity instanceof class_3222 player))
			return false;
		// Inside the pocket there is no room to open; the cell's own rules take the player out.
		if (player.method_37908().method_27983() == PocketCells.DIMENSION)
			return false;
		RingCast cast = RingCast.start(world, entity, itemstack, COST, new class_243(x, y, z));
		if (cast == null || cast.server() == null)
			return false;
		PocketBox.enter(player);
		cast.durability(TheabyssModItems.RING_OF_POCKET_BOX.get(), 1).cooldown(500).charge(COST);
		return player.method_37908().method_27983() == PocketCells.DIMENSION;
	}
}
