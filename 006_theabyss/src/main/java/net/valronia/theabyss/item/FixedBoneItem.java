/*
 * Follows the same flow as BrokenBoneItem. After the superclass method_7888,
 * PhantomSoulItemItemInInventoryTickEvents runs for a class_1657 holder, and only when the level
 * is a class_3218. The constructor sets method_7894 to field_8907.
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

public class FixedBoneItem extends class_1792 {
	public FixedBoneItem(class_1792.class_1793 properties) {
		super(properties.method_7894(class_1814.field_8907));
	}

	@Override
	public void method_7888(class_1799 itemstack, class_1937 itemLevel, class_1297 entity, int slotId, boolean selected) {
		super.method_7888(itemstack, itemLevel, entity, slotId, selected);
		// level is just another name for itemLevel, so the check below tests the same object.
		class_1937 level = itemLevel;

		if (level instanceof class_3218 world) {
			if (!(entity instanceof class_1657)) return;

			PhantomSoulItemItemInInventoryTickEvents.execute(entity);
		}
	}
}
