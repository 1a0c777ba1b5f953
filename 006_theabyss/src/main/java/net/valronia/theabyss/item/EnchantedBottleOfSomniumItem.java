/*
 * A drink that stacks to 16, with class_1814.field_8904 applied and food settings wrapped by
 * AbyssFoods.consumeSeconds with 1.5f. Like the enchanted book, it also sets
 * class_9334.field_49641 to true. method_7861 lets the superclass run, then calls
 * EnchantedBottleOfManaDrinkedEvents.execute on the entity and returns the superclass's stack.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1937;
import net.minecraft.class_2680;
import net.minecraft.class_4174;
import net.minecraft.class_9334;
import net.valronia.theabyss.events.EnchantedBottleOfManaDrinkedEvents;

public class EnchantedBottleOfSomniumItem extends AbyssDrinkItem {
	public EnchantedBottleOfSomniumItem(class_1792.class_1793 properties) {
		// The 1.5f given to consumeSeconds equals the 1.5f passed to the superclass. The extra
		// component is added after the food settings.
		super(properties.method_7889(16).method_7894(class_1814.field_8904)
				.method_19265(AbyssFoods.consumeSeconds(new class_4174.class_4175().method_19238(4).method_19237(0.2f).method_19240().method_19242(), 1.5f))
				.method_57349(class_9334.field_49641, true),
				1.5f);
	}

	/**
	 * Returns 0 for every stack and block state.
	 */
	public float method_58404(class_1799 itemstack, class_2680 blockstate) {
		return 0;
	}

	@Override
	public class_1799 method_7861(class_1799 itemstack, class_1937 world, class_1309 entity) {
		// The superclass result is taken before the event fires and returned unchanged.
		class_1799 retval = super.method_7861(itemstack, world, entity);
		EnchantedBottleOfManaDrinkedEvents.execute(entity);
		return retval;
	}
}
