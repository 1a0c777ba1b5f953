/*
 * Defines a drinkable upgrade that stacks to 16 and is built with 4 hunger, 0.2 saturation and
 * always-edible food. A consume time of 1.5 is passed both to AbyssFoods.consumeSeconds and to
 * AbyssDrinkItem. After the inherited finish step, ManaCooldownUpgradeResultEvents.execute applies
 * the upgrade at the drinker's position.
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
import net.valronia.theabyss.events.ManaCooldownUpgradeResultEvents;

public class SomniumCooldownUpgradeItem extends AbyssDrinkItem {
	public SomniumCooldownUpgradeItem(class_1792.class_1793 properties) {
		// The same 1.5 goes both into the food and to the parent constructor, so both should be
		// changed together to keep the drink time consistent.
		super(properties.method_7889(16).method_19265(AbyssFoods.consumeSeconds(new class_4174.class_4175().method_19238(4).method_19237(0.2f).method_19240().method_19242(), 1.5F)), 1.5F);
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.somnium_cooldown_upgrade.1"));
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.somnium_cooldown_upgrade.2"));
	}

	@Override
	public class_1799 method_7861(class_1799 itemstack, class_1937 world, class_1309 entity) {
		// The parent finish step runs before the upgrade event, so the event sees the stack
		// already consumed.
		class_1799 retval = super.method_7861(itemstack, world, entity);
		// The world and the entity's current coordinates are passed so the event can act where the
		// drink was finished.
		ManaCooldownUpgradeResultEvents.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity);
		return retval;
	}
}
