/*
 * An item that passes its properties to the superclass unchanged and shows two translated tooltip
 * lines, keyed craft_armor_1 and craft_armor_2.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class GlacerytheGemItem extends class_1792 {

	public GlacerytheGemItem(class_1792.class_1793 properties) {
		// No class_1814 value is applied here, so the item keeps whatever the caller's properties
		// already carry.
		super((properties));
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.craft_armor_1"));
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.craft_armor_2"));
	}
}
