/*
 * Defines an item marked field_8903. On each method_7888 call it runs
 * PhantomSoulItemItemInInventoryTickEvents.execute for a class_1657 entity, but only when the
 * level is a class_3218. PhantomIngotItem and PhantomSoulItemItem share this same handler.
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

public class PhantomEssenceItem extends class_1792 {
    public PhantomEssenceItem(class_1792.class_1793 properties) {
        super(properties.method_7894(class_1814.field_8903));
    }

    public void method_7888(class_1799 itemstack, class_1937 level, class_1297 entity, int slotId, boolean selected) {
        super.method_7888(itemstack, level, entity, slotId, selected);
        class_3218 world = level instanceof class_3218 ? (class_3218) level : null;
        // A null world means the level was not a class_3218, and the method stops before checking
        // the entity.
        if (world == null) return;
        if (entity instanceof class_1657)
            PhantomSoulItemItemInInventoryTickEvents.execute(entity);
    }
}
