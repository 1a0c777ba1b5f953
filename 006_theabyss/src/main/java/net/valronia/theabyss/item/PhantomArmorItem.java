/*
 * Defines an abstract class_1738 base with four nested subclasses, each fixing one class_8051
 * constant. All of them share TheabyssModArmorMaterials.PHANTOM's holder and its properties for
 * that constant. Only Chestplate adds behaviour: a luck tooltip line, and a method_7888 override
 * that calls PhantomArmorBodyAbilityEvents.execute. That call happens when a class_1657 holds the
 * stack in a slot whose method_5925 is field_6178.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.valronia.theabyss.events.PhantomArmorBodyAbilityEvents;

public abstract class PhantomArmorItem extends class_1738 {
    public PhantomArmorItem(class_8051 type, class_1792.class_1793 properties) {
        // The type is used twice, once as the superclass argument and once for PHANTOM.properties,
        // so a subclass's constant governs both.
        super(TheabyssModArmorMaterials.PHANTOM.holder(), type, TheabyssModArmorMaterials.PHANTOM.properties(properties, type));
    }

    public static class Helmet extends PhantomArmorItem {
        public Helmet(class_1792.class_1793 properties) {
            super(class_8051.field_41934, properties);
        }
    }

    public static class Chestplate extends PhantomArmorItem {
        public Chestplate(class_1792.class_1793 properties) {
            super(class_8051.field_41935, properties);
        }

        @Override
        public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
            Consumer<class_2561> tooltip = tooltipLines::add;
            tooltip.accept(class_2561.method_43471("tooltip.theabyss.buff.luck"));
        }

        public void method_7888(class_1799 itemstack, class_1937 level, class_1297 entity, int slotId, boolean selected) {
            super.method_7888(itemstack, level, entity, slotId, selected);
            class_3218 world = level instanceof class_3218 ? (class_3218) level : null;
            // Levels that are not class_3218 return here, and world is used only for this test.
            if (world == null) return;
            class_1304 slot = InventoryTickSlot.of(entity, itemstack);
            // InventoryTickSlot.of may return null, so the null check has to come before
            // method_5925 or the call would throw.
            if (entity instanceof class_1657 && slot != null && slot.method_5925() == class_1304.class_1305.field_6178)
                PhantomArmorBodyAbilityEvents.execute(entity);
        }
    }

    public static class Leggings extends PhantomArmorItem {
        public Leggings(class_1792.class_1793 properties) {
            super(class_8051.field_41936, properties);
        }
    }

    public static class Boots extends PhantomArmorItem {
        public Boots(class_1792.class_1793 properties) {
            super(class_8051.field_41937, properties);
        }
    }
}
