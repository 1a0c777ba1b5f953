/*
 * Defines a drinkable Somnium upgrade that stacks to 16, giving 4 hunger and 0.2 saturation and
 * always edible. On finish it calls ManaRegenUpgradeResultEvents.execute with the drinker's world
 * and position. The consume time of 1.5 is set both through AbyssFoods.consumeSeconds and in the
 * AbyssDrinkItem constructor.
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
import net.valronia.theabyss.events.ManaRegenUpgradeResultEvents;

public class SomniumRegenUpgradeItem extends AbyssDrinkItem {
	public SomniumRegenUpgradeItem(class_1792.class_1793 properties) {
		// Nutrition 4 and saturation 0.2 are fed to the food builder, and the built component is
		// then wrapped by consumeSeconds with 1.5.
		super(properties.method_7889(16).method_19265(AbyssFoods.consumeSeconds(new class_4174.class_4175().method_19238(4).method_19237(0.2f).method_19240().method_19242(), 1.5F)), 1.5F);
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.somnium_regen_upgrade.1"));
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.somnium_regen_upgrade.2"));
	}

	@Override
	public class_1799 method_7861(class_1799 itemstack, class_1937 world, class_1309 entity) {
		// The inherited finish logic runs first and its resulting stack is what the method
		// returns, unchanged by the event.
		class_1799 retval = super.method_7861(itemstack, world, entity);
		// Passes the entity's own coordinates so the regen upgrade event works at the drinker's
		// location.
		ManaRegenUpgradeResultEvents.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity);
		return retval;
	}
}
