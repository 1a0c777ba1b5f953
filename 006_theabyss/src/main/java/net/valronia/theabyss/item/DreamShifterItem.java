/*
 * The constructor sets method_7889 to 1, calls method_24359 and sets method_7894 to field_8904,
 * and method_58404 returns 0. method_7851 appends the ability and text keys plus a right-click
 * action key. method_7836 keeps the superclass result and returns it. In between, it passes the
 * world, the entity's method_23317, method_23318 and method_23321 values, the entity, and the
 * stack in the used hand to SwitchRealityEvents.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.valronia.theabyss.events.SwitchRealityEvents;
import net.valronia.theabyss.util.AbyssTooltip;

public class DreamShifterItem extends class_1792 {
	public DreamShifterItem(class_1792.class_1793 properties) {
		super(properties.method_7889(1).method_24359().method_7894(class_1814.field_8904));
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		class_1271<class_1799> ar = super.method_7836(world, entity, hand);

		// The three values are read from the entity before SwitchRealityEvents runs, so any change
		// the event makes to the entity is not reflected in them.
		SwitchRealityEvents.execute(
			world,
			entity.method_23317(),
			entity.method_23318(),
			entity.method_23321(),
			entity,
			entity.method_5998(hand)
		);

		return ar;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
        Consumer<class_2561> tooltip = tooltipLines::add;
		
		AbyssTooltip.ability(
			tooltip, 
			"tooltip.theabyss.dream_shifter.ability", 
			"tooltip.theabyss.dream_shifter.text"
		);


		tooltip.accept(AbyssTooltip.rightClick("tooltip.theabyss.dream_shifter.action"));
    }
}
