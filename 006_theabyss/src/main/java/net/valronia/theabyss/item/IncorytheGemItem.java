/*
 * An item that applies class_1814.field_8904 to its properties and appends two translated
 * crafting-armour tooltip lines.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class IncorytheGemItem extends class_1792 {

	public IncorytheGemItem(class_1792.class_1793 properties) {
		super((properties.method_7894(class_1814.field_8904)));
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		// Lines are only appended, so craft_armor_1 then craft_armor_2 follow whatever the caller
		// already put in tooltipLines.
		Consumer<class_2561> tooltip = tooltipLines::add;
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.craft_armor_1"));
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.craft_armor_2"));
	}
}
