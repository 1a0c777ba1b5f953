/*
 * Item that runs GetSomniumAdvEvents for players who carry it. On the server, every inventory tick
 * runs the event when the holder is a player. method_54465 runs the same event for the player it
 * is given.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.valronia.theabyss.events.GetSomniumAdvEvents;

public class SomniumItem extends class_1792 {
	public SomniumItem(class_1792.class_1793 properties) {
		super(properties);
	}

	@Override
	public void method_7888(class_1799 itemstack, class_1937 level, class_1297 entity, int slotId, boolean selected) {
		super.method_7888(itemstack, level, entity, slotId, selected);
		// Inventory ticks also happen on the client; the ServerWorld check limits the event to the
		// server.
		if (level instanceof class_3218 world) {
			class_1304 slot = InventoryTickSlot.of(entity, itemstack);
			// Holders that are not players stop here, after the slot has already been looked up.
			if (!(entity instanceof class_1657))
				return;
			if (slot == class_1304.field_6173)
				GetSomniumAdvEvents.execute(entity);
			GetSomniumAdvEvents.execute(entity);
		}

	}

	@Override
	public void method_54465(class_1799 stack, class_1937 level, class_1657 player) {
		super.method_54465(stack, level, player);
		// The event runs after the base behaviour, for the player passed in.
		GetSomniumAdvEvents.execute(player);
	}
}
