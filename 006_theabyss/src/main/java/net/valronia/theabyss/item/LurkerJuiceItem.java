/*
 * A drink built on AbyssDrinkItem. The constructor chains method_7889(16), class_1814.field_8903
 * and a class_4174 component wrapped by AbyssFoods.consumeSeconds with 1.5f, and the same 1.5f
 * goes to the superclass. Finishing the drink runs LurkerJuiceEffectEvents on the drinker.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1937;
import net.minecraft.class_2680;
import net.minecraft.class_4174;
import net.valronia.theabyss.events.LurkerJuiceEffectEvents;

public class LurkerJuiceItem extends AbyssDrinkItem {
	public LurkerJuiceItem(class_1792.class_1793 properties) {
		super(properties.method_7889(16).method_7894(class_1814.field_8903)
				.method_19265(AbyssFoods.consumeSeconds(new class_4174.class_4175().method_19238(4).method_19237(0.2F)
						.method_19240().method_19242(), 1.5f)), 1.5f);
	}

	/**
	 * Returns 0 regardless of stack or state.
	 */
	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}

	@Override
	public class_1799 method_7861(class_1799 itemstack, class_1937 world, class_1309 entity) {
		// The superclass handles the finished stack first, and its result is returned after the
		// effect event runs on entity.
		class_1799 retval = super.method_7861(itemstack, world, entity);
		LurkerJuiceEffectEvents.execute(entity);
		return retval;
	}
}
