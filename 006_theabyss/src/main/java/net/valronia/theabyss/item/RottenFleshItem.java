/*
 * Defines an edible item with 1 hunger and 0.3 saturation that, once eaten, hands the eater to
 * RottenFleshRandomEffectEvents.execute for a random effect.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2680;
import net.minecraft.class_4174;
import net.valronia.theabyss.events.RottenFleshRandomEffectEvents;

public class RottenFleshItem extends class_1792 {
	public RottenFleshItem(class_1792.class_1793 properties) {
		super(properties.method_19265(new class_4174.class_4175().method_19238(1).method_19237(0.3f).method_19242()));
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}

	@Override
	public class_1799 method_7861(class_1799 itemstack, class_1937 world, class_1309 entity) {
		// The inherited finish step runs first, applying the food and shrinking the stack, and the
		// event runs afterwards on the same entity.
		class_1799 retval = super.method_7861(itemstack, world, entity);
		RottenFleshRandomEffectEvents.execute(entity);
		return retval;
	}
}
