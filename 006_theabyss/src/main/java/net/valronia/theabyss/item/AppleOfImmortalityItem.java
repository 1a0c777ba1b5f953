/*
 * A food item with class_1814.field_8903 applied. Its food settings use 4 and 0.3f. After the
 * superclass's method_7861 has run, AppleOfImmortalityEffectEvents.execute acts on the eating
 * entity, and the stack the superclass produced is returned. The tooltip lists ability text and an
 * eat hint.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_4174;
import net.valronia.theabyss.events.AppleOfImmortalityEffectEvents;
import net.valronia.theabyss.util.AbyssTooltip;

public class AppleOfImmortalityItem extends class_1792 {
	public AppleOfImmortalityItem(class_1792.class_1793 properties) {
		// Unlike the drinks, the food settings are used directly, without
		// AbyssFoods.consumeSeconds or method_19240.
		super(properties.method_7894(class_1814.field_8903).method_19265(new class_4174.class_4175().method_19238(4).method_19237(0.3f).method_19242()));
	}

	/**
	 * Returns 0 for every stack and block state.
	 */
	public float method_58404(class_1799 itemstack, class_2680 blockstate) {
		return 0;
	}

	@Override
	public void method_7851(class_1799 struct, class_1792.class_9635 context, List<class_2561> list, class_1836 flag) {
		Consumer<class_2561> tooltip = list::add;
		// The ability heading and text come first, then the eat hint from AbyssTooltip.rightClick.
		AbyssTooltip.ability(tooltip, "tooltip.theabyss.apple_of_immortality.ability", "tooltip.theabyss.apple_of_immortality.text");
		tooltip.accept(AbyssTooltip.rightClick("tooltip.theabyss.eat"));
	}

	@Override
	public class_1799 method_7861(class_1799 itemstack, class_1937 world, class_1309 entity) {
		// The event fires after the superclass finishes and does not alter the returned stack.
		class_1799 retval = super.method_7861(itemstack, world, entity);
		AppleOfImmortalityEffectEvents.execute(entity);
		return retval;
	}
}
