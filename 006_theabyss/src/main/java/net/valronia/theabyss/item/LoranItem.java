/*
 * An item that passes its properties through unchanged and shows one translated tooltip line,
 * keyed tooltip.theabyss.loran.info.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class LoranItem extends class_1792 {

	public LoranItem(class_1792.class_1793 properties) {
		super(properties);
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		// Appending through tooltipLines::add keeps any lines the caller already added above this
		// one.
		Consumer<class_2561> tooltip = tooltipLines::add;
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.loran.info"));
	}
}
