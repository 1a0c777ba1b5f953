/*
 * An ingredient item: the constructor chains method_7889(8) and class_1814.field_8903 onto the
 * properties, and the tooltip adds the magical_ingredient line.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class InfectedSlimeItem extends class_1792 {
	public InfectedSlimeItem(class_1792.class_1793 properties) {
		super(((properties).method_7889(8).method_7894(class_1814.field_8903)));
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		// The consumer appends to the caller's list, so the key becomes the last line added by
		// this item.
		Consumer<class_2561> tooltip = tooltipLines::add;
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.magical_ingredient"));
	}
}
