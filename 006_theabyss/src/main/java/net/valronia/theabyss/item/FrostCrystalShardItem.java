/*
 * An ingredient item. The properties get class_1814.field_8903 before the superclass sees them,
 * and the tooltip override adds one translated line keyed tooltip.theabyss.magical_ingredient.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class FrostCrystalShardItem extends class_1792 {
	public FrostCrystalShardItem(class_1792.class_1793 properties) {
		super((properties.method_7894(class_1814.field_8903)));
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		// The line is appended through this consumer, so it follows any lines the caller already
		// placed in tooltipLines.
		Consumer<class_2561> tooltip = tooltipLines::add;
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.magical_ingredient"));
	}
}
