/*
 * Maps a stack back to the player slot it occupies by reference identity, checking the main hand
 * first, then the four armor slots, then the first offhand entry, and returning null for anything
 * else. The armor items call it from their tick overrides to act only when the stack is worn.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;

import org.jspecify.annotations.Nullable;

/** Locates the equipment slot an {@code inventoryTick} call arrives for, so tick handlers can tell a worn item from one sitting in the inventory. */
public final class InventoryTickSlot {
	/**
	 * Order in which the armor slots are checked; each slot's method_5927() index is used to read
	 * field_7548.
	 */
	private static final class_1304[] ARMOR = {
			class_1304.field_6166,
			class_1304.field_6172,
			class_1304.field_6174,
			class_1304.field_6169
	};

	private InventoryTickSlot() {
	}

	/** Returns the slot {@code stack} occupies on {@code entity}, or null when it is not equipped (or entity is not a player). */
	@Nullable
	public static class_1304 of(class_1297 entity, class_1799 stack) {
		if (!(entity instanceof class_1657 player))
			return null;
		class_1661 inventory = player.method_31548();
		// == compares object identity, not contents, so an equal stack elsewhere in the inventory
		// does not count as held.
		if (inventory.method_7391() == stack)
			return class_1304.field_6173;
		for (class_1304 slot : ARMOR) {
			if (inventory.field_7548.get(slot.method_5927()) == stack)
				return slot;
		}
		// Only index 0 of field_7544 is checked.
		if (inventory.field_7544.get(0) == stack)
			return class_1304.field_6171;
		return null;
	}
}
