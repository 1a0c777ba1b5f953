/*
 * Ring item that forwards air and block use to ApplyRingOfFreezeEvents.execute and shows a fixed
 * tooltip: ring lines, cooldown 280, then Secondary lines. It shares rarity field_8904 with the
 * curse and ghost rings, and its durability is 100 like the rest.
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
import net.valronia.theabyss.events.ApplyRingOfFreezeEvents;
import net.valronia.theabyss.ring.secondary.Secondary;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfFreezeItem extends class_1792 {
	public RingOfFreezeItem(class_1792.class_1793 properties) {
		super(properties.method_7895(100).method_7894(class_1814.field_8904));
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}
	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;

		// No upgrade value is passed into the text, so the lines built here do not change with
		// damageUpgrade().
		AbyssTooltip.ring(tooltip, "tooltip.theabyss.ring_of_freeze.ability", "tooltip.theabyss.ring_of_freeze.text", "tooltip.theabyss.ring_of_freeze.action", 35);
		tooltip.accept(AbyssTooltip.cooldown(280));
		Secondary.tooltip(this, tooltip);
	}
	
	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		class_1271<class_1799> ar = super.method_7836(world, entity, hand);
		// super runs first and its result is returned, so the event does not decide the hand's
		// result.
		ApplyRingOfFreezeEvents.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity, entity.method_5998(hand));
		return ar;
	}

	public class_1269 method_7884(class_1838 context) {
		// The position passed is the clicked block's, not the player's.
		ApplyRingOfFreezeEvents.execute(context.method_8045(), context.method_8037().method_10263(), context.method_8037().method_10264(), context.method_8037().method_10260(), context.method_8036(), context.method_8041());
		// The world's client flag chooses the success-type result for each side.
		return class_1269.method_29236(context.method_8045().method_8608());
	}
}
