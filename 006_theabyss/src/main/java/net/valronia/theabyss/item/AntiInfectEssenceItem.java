/*
 * A drink that stacks to 16, with class_1814.field_8903 applied and food settings wrapped by
 * AbyssFoods.consumeSeconds with 1.5f. In method_7861, AntiInfectUseEvents.execute runs on the
 * entity after the superclass's handling, and the superclass's stack is returned.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1937;
import net.minecraft.class_2680;
import net.minecraft.class_4174;
import net.valronia.theabyss.events.AntiInfectUseEvents;

public class AntiInfectEssenceItem extends AbyssDrinkItem {
	public AntiInfectEssenceItem(class_1792.class_1793 properties) {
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
		// The order matters: the superclass result is taken before the event runs, and that result
		// is what gets returned.
		class_1799 retval = super.method_7861(itemstack, world, entity);
		AntiInfectUseEvents.execute(entity);
		return retval;
	}
}
