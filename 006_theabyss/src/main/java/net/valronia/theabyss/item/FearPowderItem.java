/*
 * An ingredient item. The constructor applies class_1814.field_8903 to the incoming properties
 * before handing them to the superclass, and the override adds a single translated tooltip line.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class FearPowderItem extends class_1792 {
	public FearPowderItem(class_1792.class_1793 properties) {
		super((properties.method_7894(class_1814.field_8903)));
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		// Wrapping the list in a consumer means lines are only appended, so anything the caller
		// already put in tooltipLines stays first.
		Consumer<class_2561> tooltip = tooltipLines::add;
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.magical_ingredient"));
	}
}
