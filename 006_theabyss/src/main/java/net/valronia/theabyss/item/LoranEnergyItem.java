/*
 * Defines an item built with method_7895(100), field_8903 and a true field_49641 component, which
 * shows one translated tooltip line. Both method_7888 and method_54465 call
 * GetLoranEnergyAdvEvents.execute for the entity. The method_7888 path does so only when the level
 * is a class_3218 and the entity is a class_1657.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_9334;
import net.valronia.theabyss.events.GetLoranEnergyAdvEvents;

public class LoranEnergyItem extends class_1792 {
    public LoranEnergyItem(class_1792.class_1793 properties) {
        super(properties.method_7895(100).method_7894(class_1814.field_8903)
                .method_57349(class_9334.field_49641, Boolean.valueOf(true)));
    }

    @Override
    public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
        Consumer<class_2561> tooltip = tooltipLines::add;
        tooltip.accept(class_2561.method_43471("tooltip.theabyss.loran_energy.info"));
    }

    @Override
    public void method_7888(class_1799 itemstack, class_1937 level, class_1297 entity, int slotId, boolean selected) {
        super.method_7888(itemstack, level, entity, slotId, selected);
        // Any other level type yields null, so the whole body is skipped instead of throwing on
        // the cast.
        class_3218 world = level instanceof class_3218 ? (class_3218) level : null;
        if (world != null) {
            class_1304 slot = InventoryTickSlot.of(entity, itemstack);
            // Entities that are not class_1657 return here, after the slot lookup has already run.
            if (!(entity instanceof class_1657))
                return;
            if (slot == class_1304.field_6173) {
                GetLoranEnergyAdvEvents.execute(entity);
            }
            GetLoranEnergyAdvEvents.execute(entity);
        }
    }

    @Override
    public void method_54465(class_1799 itemstack, class_1937 level, class_1657 entity) {
        super.method_54465(itemstack, level, entity);
        // This call runs with no level-type or entity check, unlike the method_7888 path.
        GetLoranEnergyAdvEvents.execute(entity);
    }
}
