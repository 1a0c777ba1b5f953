/*
 * Defines an item that adds class_1814.field_8903 to the given properties before passing them to
 * class_1792.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1792;
import net.minecraft.class_1814;

public class KnightShardItem extends class_1792 {
    public KnightShardItem(class_1792.class_1793 properties) {
        super(properties.method_7894(class_1814.field_8903));
    }
}
