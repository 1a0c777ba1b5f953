/*
 * A drinkable item built on AbyssDrinkItem. The constructor chains method_7889(16),
 * class_1814.field_8904 and a class_4174 component wrapped by AbyssFoods.consumeSeconds with 1.5f,
 * and passes 1.5f to the superclass as well. When the drink finishes, the superclass first
 * produces the resulting stack, then ImmortalSubstanceDrinkedEvents runs on the drinker.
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
import net.valronia.theabyss.events.ImmortalSubstanceDrinkedEvents;
import net.valronia.theabyss.util.AbyssTooltip;

public class ImmortalSubstanceItem extends AbyssDrinkItem {
	public ImmortalSubstanceItem(class_1792.class_1793 properties) {
		super(properties.method_7889(16).method_7894(class_1814.field_8904)
				.method_19265(AbyssFoods.consumeSeconds(new class_4174.class_4175().method_19238(4).method_19237(0.2F)
						.method_19240().method_19242(), 1.5f)), 1.5f);
	}

	/**
	 * Always returns 0 for any stack and state.
	 */
	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		// The ability block comes first, built from a heading key and a text key, and the
		// right-click drink hint follows.
		Consumer<class_2561> tooltip = tooltipLines::add;
		AbyssTooltip.ability(tooltip, "tooltip.theabyss.immortal_substance.ability",
				"tooltip.theabyss.immortal_substance.text");
		tooltip.accept(AbyssTooltip.rightClick("tooltip.theabyss.drink"));
	}

	@Override
	public class_1799 method_7861(class_1799 itemstack, class_1937 world, class_1309 entity) {
		// The superclass runs first so the returned stack comes from AbyssDrinkItem. The event
		// then acts on the entity afterwards.
		class_1799 retval = super.method_7861(itemstack, world, entity);

		ImmortalSubstanceDrinkedEvents.execute(entity);
		return retval;
	}
}
