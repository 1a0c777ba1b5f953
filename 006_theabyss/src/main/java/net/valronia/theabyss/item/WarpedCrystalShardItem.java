/*
 * An item that sets one fixed property on the builder it is given before passing it up. Whenever
 * its tooltip is built, it appends one line made from the key tooltip.theabyss.magical_ingredient.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class WarpedCrystalShardItem extends class_1792 {
    public WarpedCrystalShardItem(class_1792.class_1793 properties) {
        super(properties.method_7894(class_1814.field_8903));
    }

    @Override
    public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
        Consumer<class_2561> tooltip = tooltipLines::add;
        // The stack, context and flag are ignored, so every stack of this item shows the same
        // line.
        tooltip.accept(class_2561.method_43471("tooltip.theabyss.magical_ingredient"));
    }
}
