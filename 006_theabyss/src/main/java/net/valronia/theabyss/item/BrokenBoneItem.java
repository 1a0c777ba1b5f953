/*
 * After the superclass method_7888 runs, this class runs PhantomSoulItemItemInInventoryTickEvents
 * for the holder. It does so only when the level is a class_3218 and the entity is a class_1657.
 * The constructor sets method_7894 to field_8907.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.valronia.theabyss.events.PhantomSoulItemItemInInventoryTickEvents;

public class BrokenBoneItem extends class_1792 {
	public BrokenBoneItem(class_1792.class_1793 properties) {
		super(properties.method_7894(class_1814.field_8907));
	}

	@Override
	public void method_7888(class_1799 itemstack, class_1937 level, class_1297 entity, int slotId, boolean selected) {
		// The superclass call comes first, so it still runs when the checks below stop early.
		super.method_7888(itemstack, level, entity, slotId, selected);

		// Any level that is not a class_3218 skips the event entirely.
		if (level instanceof class_3218 world) {
			if (!(entity instanceof class_1657)) return;

			PhantomSoulItemItemInInventoryTickEvents.execute(entity);
		}
	}
}
