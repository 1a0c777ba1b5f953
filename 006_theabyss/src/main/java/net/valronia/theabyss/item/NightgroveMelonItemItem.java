package net.valronia.theabyss.item;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1937;
import net.minecraft.class_2680;
import net.minecraft.class_4174;
import net.valronia.theabyss.events.NightgroveMelonEffectEvents;

public class NightgroveMelonItemItem extends class_1792 {
	public NightgroveMelonItemItem(class_1792.class_1793 properties) {
		super(properties.method_7889(8).method_7894(class_1814.field_8903)
				.method_19265(new class_4174.class_4175().method_19238(6).method_19237(1.0F)
						.method_19240().method_19242()));
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}

	@Override
	public class_1799 method_7861(class_1799 itemstack, class_1937 world, class_1309 entity) {
		class_1799 retval = super.method_7861(itemstack, world, entity);
		NightgroveMelonEffectEvents.execute(entity);
		return retval;
	}
}
