/*
 * Declares a class_2320 plant that fixes its block properties in the constructor and adds one
 * translated tooltip line through HoverTextBlock's method_9568.
 */
package net.valronia.theabyss.block;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2320;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

public class TallShroomPlantBlock extends class_2320 implements HoverTextBlock {
	public TallShroomPlantBlock(class_4970.class_2251 properties) {
		super(properties.method_31710(class_3620.field_16004).method_9626(class_2498.field_11535).method_9618()
				.method_26247((s, r, p) -> true).method_26249((bs, br, bp) -> true).method_9631(s -> 4).method_9634()
				.method_49229(class_4970.class_2250.field_10657).method_50012(class_3619.field_15971));
	}

	@Override
	public void method_9568(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		// The tooltip always gets exactly one line, the "tooltip.theabyss.plant_blinds"
		// translation key, whatever the stack, context or flag; the Consumer only wraps
		// tooltipLines.add.
		Consumer<class_2561> tooltip = tooltipLines::add;
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.plant_blinds"));
	}
}
