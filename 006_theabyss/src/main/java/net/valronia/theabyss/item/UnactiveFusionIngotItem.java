/*
 * Defines a crafting ingot with a set rarity whose tooltip shows two translated lines about armor
 * crafting, one per key.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class UnactiveFusionIngotItem extends class_1792 {
	public UnactiveFusionIngotItem(class_1792.class_1793 properties) {
		super(properties.method_7894(class_1814.field_8903));
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;
		// The two keys are added in order, so the first line always appears above the second in
		// the tooltip.
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.craft_armor_1"));
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.craft_armor_2"));
	}
}
