/*
 * A food item with class_1814.field_8907 applied and food settings of 6 and 0.3f, used without a
 * consumeSeconds wrapper. After the superclass's method_7861, CookedFishEffectEvents.execute runs
 * on the entity and the superclass's stack is returned.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1937;
import net.minecraft.class_2680;
import net.minecraft.class_4174;
import net.valronia.theabyss.events.CookedFishEffectEvents;

public class CookedFishItem extends class_1792 {
	public CookedFishItem(class_1792.class_1793 properties) {
		super(properties.method_7894(class_1814.field_8907).method_19265(new class_4174.class_4175().method_19238(6).method_19237(0.3f).method_19242()));
	}

	/**
	 * Returns 0 for every stack and block state.
	 */
	public float method_58404(class_1799 itemstack, class_2680 blockstate) {
		return 0;
	}

	@Override
	public class_1799 method_7861(class_1799 itemstack, class_1937 world, class_1309 entity) {
		// The event runs after the superclass and cannot change the stack it returned.
		class_1799 retval = super.method_7861(itemstack, world, entity);
		CookedFishEffectEvents.execute(entity);
		return retval;
	}
}
