/*
 * An ingredient item that applies class_1814.field_8903 to its properties in the constructor and
 * appends one translated line, the magical_ingredient key, to the caller's tooltip list.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class FrostPowderItem extends class_1792 {
	public FrostPowderItem(class_1792.class_1793 properties) {
		super((properties.method_7894(class_1814.field_8903)));
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		// The key is resolved into display text by the translation lookup, not stored as literal
		// text.
		Consumer<class_2561> tooltip = tooltipLines::add;
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.magical_ingredient"));
	}
}
