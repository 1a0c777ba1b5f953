/*
 * Defines a drinkable Somnium upgrade, stacking to 16, whose effect is delegated on finish to
 * ManaDurabilityUpgradeResultEvents.execute. Its food is 4 hunger, 0.2 saturation and always
 * edible. A consume time of 1.5 is given both to the food through AbyssFoods.consumeSeconds and to
 * the AbyssDrinkItem parent.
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
import net.valronia.theabyss.events.ManaDurabilityUpgradeResultEvents;

public class SomniumDamageUpragdeItem extends AbyssDrinkItem {
	public SomniumDamageUpragdeItem(class_1792.class_1793 properties) {
		// The always-edible flag lets the upgrade be drunk on a full hunger bar, so the upgrade is
		// never blocked by hunger.
		super(properties.method_7889(16).method_19265(AbyssFoods.consumeSeconds(new class_4174.class_4175().method_19238(4).method_19237(0.2f).method_19240().method_19242(), 1.5F)), 1.5F);
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.somnium_damage_upgrade.1"));
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.somnium_damage_upgrade.2"));
	}

	@Override
	public class_1799 method_7861(class_1799 itemstack, class_1937 world, class_1309 entity) {
		// Calling the parent first applies the food and stack change, and the upgrade event
		// follows using the same world and entity.
		class_1799 retval = super.method_7861(itemstack, world, entity);
		// This item calls ManaDurabilityUpgradeResultEvents, so the effect applied is whatever
		// that event class does.
		ManaDurabilityUpgradeResultEvents.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity);
		return retval;
	}
}
