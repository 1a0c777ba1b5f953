/*
 * An item whose constructor applies class_1814.field_8907 and whose tooltip override appends the
 * two crafting-armour lines.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class IgnisitheGemItem extends class_1792 {

	public IgnisitheGemItem(class_1792.class_1793 properties) {
		super((properties.method_7894(class_1814.field_8907)));
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		// craft_armor_1 is added before craft_armor_2, which fixes their display order beneath any
		// lines already in the list.
		Consumer<class_2561> tooltip = tooltipLines::add;
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.craft_armor_1"));
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.craft_armor_2"));
	}
}
