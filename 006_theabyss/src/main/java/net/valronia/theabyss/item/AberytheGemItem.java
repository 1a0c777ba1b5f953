/*
 * An item whose constructor applies class_1814.field_8907 to the supplied properties, and whose
 * method_7851 appends two text lines to the caller's list, craft_armor_1 first and then
 * craft_armor_2.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class AberytheGemItem extends class_1792 {
	public AberytheGemItem(class_1792.class_1793 properties) {
		super(properties.method_7894(class_1814.field_8907));
	}

	@Override
	public void method_7851(class_1799 struct, class_1792.class_9635 context, List<class_2561> list, class_1836 flag) {
		// The method reference appends straight to the given list, so these lines follow any
		// already there.
		Consumer<class_2561> tooltip = list::add;
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.craft_armor_1"));
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.craft_armor_2"));
	}
}
