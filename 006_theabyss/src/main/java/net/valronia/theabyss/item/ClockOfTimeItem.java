/*
 * The constructor sets method_7895 to 100 and method_7894 to field_8904, and method_58404 returns
 * 0 for every stack and state. method_7851 appends the ability and text keys, a right-click action
 * key and a somnium line built from 50.0. method_7836 lets the superclass build its result first.
 * It then hands the world, the entity and the stack in the used hand to ApplyClockOfTimeEvents.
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
import net.valronia.theabyss.events.ApplyClockOfTimeEvents;
import net.valronia.theabyss.util.AbyssTooltip;

public class ClockOfTimeItem extends class_1792 {
	public ClockOfTimeItem(class_1792.class_1793 properties) {
		super(properties.method_7895(100).method_7894(class_1814.field_8904));
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;

		AbyssTooltip.ability(
			tooltip,
			"tooltip.theabyss.clock_of_time.ability",
			"tooltip.theabyss.clock_of_time.text"
		);

		tooltip.accept(AbyssTooltip.rightClick("tooltip.theabyss.clock_of_time.action"));
		tooltip.accept(AbyssTooltip.somnium(50.0));
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		// The superclass result is captured before the event runs and returned unchanged. The
		// event's own outcome never replaces it.
		class_1271<class_1799> ar = super.method_7836(world, entity, hand);

		// The stack is read again from the hand through method_5998, not taken out of ar.
		ApplyClockOfTimeEvents.execute(
			world,
			entity,
			entity.method_5998(hand)
		);

		return ar;
	}
}
