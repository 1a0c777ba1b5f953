/*
 * A drink that stacks to 16. Its food settings are wrapped by AbyssFoods.consumeSeconds with 1.5f,
 * and the same 1.5f is also passed to the AbyssDrinkItem constructor. When it is consumed, the
 * superclass's method_7861 runs first. AntiFearEssenceEffectEvents.execute then acts on the
 * entity, and the stack the superclass returned is passed back untouched. The tooltip shows
 * ability text and a drink hint.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_4174;
import net.valronia.theabyss.events.AntiFearEssenceEffectEvents;
import net.valronia.theabyss.util.AbyssTooltip;

public class AntiFearEssenceItem extends AbyssDrinkItem {
	public AntiFearEssenceItem(class_1792.class_1793 properties) {
		// The food settings use 4 and 0.2f, plus method_19240. The 1.5f given to consumeSeconds
		// equals the 1.5f given to the superclass.
		super(properties.method_7889(16)
				.method_19265(AbyssFoods.consumeSeconds(new class_4174.class_4175().method_19238(4).method_19237(0.2f).method_19240().method_19242(), 1.5f)),
				1.5f);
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
		AbyssTooltip.ability(tooltip, "tooltip.theabyss.anti_fear_essence.ability", "tooltip.theabyss.anti_fear_essence.text");
		tooltip.accept(AbyssTooltip.rightClick("tooltip.theabyss.drink"));
	}

	@Override
	public class_1799 method_7861(class_1799 itemstack, class_1937 world, class_1309 entity) {
		// The superclass runs first, so the effect event fires only after it and cannot change the
		// stack it returns.
		class_1799 retval = super.method_7861(itemstack, world, entity);
		AntiFearEssenceEffectEvents.execute(entity);
		return retval;
	}
}
