/*
 * Defines an item that adds class_1814.field_8907 to the given properties before passing them to
 * class_1792.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1814;

public class LoranIngotItem extends class_1792 {
    public LoranIngotItem(class_1792.class_1793 properties) {
        super(properties.method_7894(class_1814.field_8907));
    }
}
