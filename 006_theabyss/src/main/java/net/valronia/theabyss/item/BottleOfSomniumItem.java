/*
 * A drink that stacks to 16, with class_1814.field_8903 applied and food settings wrapped by
 * AbyssFoods.consumeSeconds with 1.5f, matching the superclass's 1.5f. method_7861 lets the
 * superclass run first. It then calls BottleOfManaDrinkedEvents.execute on the entity and returns
 * the superclass's stack.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1937;
import net.minecraft.class_2680;
import net.minecraft.class_4174;
import net.valronia.theabyss.events.BottleOfManaDrinkedEvents;

public class BottleOfSomniumItem extends AbyssDrinkItem {
	public BottleOfSomniumItem(class_1792.class_1793 properties) {
		super(properties.method_7889(16).method_7894(class_1814.field_8903)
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
	public class_1799 method_7861(class_1799 itemstack, class_1937 world, class_1309 entity) {
		// The superclass result is captured before the event runs and returned unchanged.
		class_1799 retval = super.method_7861(itemstack, world, entity);
		BottleOfManaDrinkedEvents.execute(entity);
		return retval;
	}
}
