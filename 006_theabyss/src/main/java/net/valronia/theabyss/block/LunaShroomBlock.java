/*
 * Defines a block on class_2356 constructed with class_1294.field_5922 and 0, emitting light level
 * 4. It adds one translated tooltip line to its item and falls back to one item of itself when
 * loot drops nothing.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2356;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public class LunaShroomBlock extends class_2356 implements HoverTextBlock {
	public LunaShroomBlock(class_4970.class_2251 properties) {
		// The method_9631 function returns 4 for every state. Both the method_26247 and
		// method_26249 lambdas return true for any state, world and position.
		super(class_1294.field_5922, 0,
				properties.method_31710(class_3620.field_16004).method_9626(class_2498.field_11535).method_9618()
						.method_26247((bs, br, bp) -> true).method_26249((bs, br, bp) -> true)
						.method_9631(s -> 4).method_9634().method_49229(class_4970.class_2250.field_10657)
						.method_50012(class_3619.field_15971));
	}

	@Override
	public void method_9568(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		// Wrapping the list in a Consumer only appends to it. Lines already present stay ahead of
		// the single tooltip.theabyss.plant_blinds line.
		Consumer<class_2561> tooltip = tooltipLines::add;
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.plant_blinds"));
	}

	@Override
	protected List<class_1799> method_9560(class_2680 blockstate, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(blockstate, builder);
		// Unlike the other fallbacks here, this stack is built without an explicit count argument.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this));
	}
}
