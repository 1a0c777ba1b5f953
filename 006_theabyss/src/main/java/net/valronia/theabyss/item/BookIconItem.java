/*
 * Defines a stackable item with a set rarity, whose use action is one fixed constant.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1839;

public class BookIconItem extends class_1792 {
    public BookIconItem() {
        // Goes in no creative tab.
        super(new class_1792.class_1793().method_7889(64).method_7894(class_1814.field_8906));
    }

    @Override
    public class_1839 method_7853(class_1799 par1ItemStack) {
        // The stack argument is ignored, so every stack reports this same use action.
        return class_1839.field_8950;
    }
}
