/*
 * Ring item that sends both air use and block use to ApplyRingOfEagleEvents.execute and adds a
 * fixed tooltip. Unlike the curse ring, its text key gets no upgrade value and no Secondary lines
 * are appended, so the tooltip ends with the cooldown of 400.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.valronia.theabyss.events.ApplyRingOfEagleEvents;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfEagleItem extends class_1792 {
	public RingOfEagleItem(class_1792.class_1793 properties) {
		super(properties.method_7895(100).method_7894(class_1814.field_8903));
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}
	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;

		AbyssTooltip.ring(tooltip, "tooltip.theabyss.ring_of_eagle.ability", "tooltip.theabyss.ring_of_eagle.text", "tooltip.theabyss.ring_of_eagle.action", 15);
		tooltip.accept(AbyssTooltip.cooldown(400));
	}
	
	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		class_1271<class_1799> ar = super.method_7836(world, entity, hand);
		// Air use passes the player's own coordinates and the stack in the used hand.
		ApplyRingOfEagleEvents.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity, entity.method_5998(hand));
		return ar;
	}

	public class_1269 method_7884(class_1838 context) {
		// Block use passes the clicked block's coordinates instead, and reads the player and stack
		// from the context.
		ApplyRingOfEagleEvents.execute(context.method_8045(), context.method_8037().method_10263(), context.method_8037().method_10264(), context.method_8037().method_10260(), context.method_8036(), context.method_8041());
		// Passing the world's client flag gives a success-type result on both sides, and the
		// event's outcome does not affect it.
		return class_1269.method_29236(context.method_8045().method_8608());
	}
}
