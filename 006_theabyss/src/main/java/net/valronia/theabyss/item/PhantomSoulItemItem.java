/*
 * Defines an item marked field_8903 whose method_7888 runs
 * PhantomSoulItemItemInInventoryTickEvents.execute when the level is a class_3218 and the entity
 * is a class_1657. It matches PhantomIngotItem except for the marker passed to method_7894.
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

public class PhantomSoulItemItem extends class_1792 {
    public PhantomSoulItemItem(class_1792.class_1793 properties) {
        super(properties.method_7894(class_1814.field_8903));
    }

    public void method_7888(class_1799 itemstack, class_1937 level, class_1297 entity, int slotId, boolean selected) {
        super.method_7888(itemstack, level, entity, slotId, selected);
        class_3218 world = level instanceof class_3218 ? (class_3218) level : null;
        if (world != null) {
            // Entities that are not class_1657 return here without calling the shared handler.
            if (!(entity instanceof class_1657))
                return;
            PhantomSoulItemItemInInventoryTickEvents.execute(entity);
        }
    }
}
