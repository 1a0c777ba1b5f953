/*
 * Defines a flower-style mushroom block that breaks instantly, has no collision, glows at light
 * level 4 with emissive lighting, is randomly offset on X and Z and is destroyed by pistons. Its
 * item shows one translated tooltip line, and the block drops itself when its loot table is empty.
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

public class RenaShroomBlock extends class_2356 implements HoverTextBlock {
	public RenaShroomBlock(class_4970.class_2251 properties) {
		super(class_1294.field_5922, 0,
				properties.method_31710(class_3620.field_16004).method_9626(class_2498.field_11535).method_9618().method_26247((state, reader, pos) -> true).method_26249((state, reader, pos) -> true).method_9631(s -> 4).method_9634().method_49229(class_4970.class_2250.field_10657).method_50012(class_3619.field_15971));
	}

	@Override
	public void method_9568(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines,
			class_1836 flag) {
		// Lines are added through a consumer over the given list, so this line comes after any
		// lines the list already holds.
		Consumer<class_2561> tooltip = tooltipLines::add;
		// The text is looked up from the translation key, so the shown wording comes from the
		// language files rather than this code.
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.plant_blinds"));
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// The fallback uses the single-argument stack, which holds one item.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this));
	}
}
