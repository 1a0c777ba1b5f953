/*
 * Defines the base drinkable Somnium upgrade, stacking to 16, with always-edible food of 4 hunger
 * and 0.2 saturation. It triggers ManaUpgradeResultEvents.execute after drinking. The consume time
 * of 1.5 is applied twice, through AbyssFoods.consumeSeconds and through the AbyssDrinkItem
 * constructor.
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
import net.valronia.theabyss.events.ManaUpgradeResultEvents;

public class SomniumUpgradeItem extends AbyssDrinkItem {
	public SomniumUpgradeItem(class_1792.class_1793 properties) {
		// The max stack size of 16 is set before the food component, and both sit on the same
		// builder passed to the parent.
		super(properties.method_7889(16).method_19265(AbyssFoods.consumeSeconds(new class_4174.class_4175().method_19238(4).method_19237(0.2f).method_19240().method_19242(), 1.5F)), 1.5F);
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.somnium_upgrade.1"));
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.somnium_upgrade.2"));
	}

	@Override
	public class_1799 method_7861(class_1799 itemstack, class_1937 world, class_1309 entity) {
		// The parent finish step consumes the drink before the event runs, and its returned stack
		// is passed back untouched.
		class_1799 retval = super.method_7861(itemstack, world, entity);
		// The entity's coordinates are read at finish time, so the event uses where the drinker
		// stands at that moment.
		ManaUpgradeResultEvents.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity);
		return retval;
	}
}
