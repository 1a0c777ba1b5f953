/*
 * Plain damageable item with 64 durability and no rarity override. Its tooltip is a single
 * translated info line, and it returns 0 from method_58404 for any block state.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2680;

public class RingOfRingItem extends class_1792 {

	public RingOfRingItem(class_1792.class_1793 properties) {
		super(properties.method_7895(64));
	}

	public float method_58404(class_1799 itemstack, class_2680 blockstate) {
		return 0;
	}

	@Override
	public void method_7851(class_1799 itemStack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 tooltipFlag) {
		Consumer<class_2561> description = tooltip::add;
		description.accept(class_2561.method_43471("tooltip.theabyss.ring_of_ring.info"));
	}

}
