/*
 * Ring item that forwards air and block use to ApplyRingOfGhostEvents.execute. Its tooltip is
 * built line by line instead of through AbyssTooltip.ring. The lines are ability text, the
 * right-click action, three key bindings, a somnium value and a cooldown, with no Secondary lines.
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
import net.valronia.theabyss.events.ApplyRingOfGhostEvents;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfGhostsItem extends class_1792 {
	public RingOfGhostsItem(class_1792.class_1793 properties) {
		super(properties.method_7895(100).method_7894(class_1814.field_8904));
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}
	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;

		// ability and rightClick split up what the other rings pass to AbyssTooltip.ring in a
		// single call, which lets the key lines follow the action line.
		AbyssTooltip.ability(tooltip, "tooltip.theabyss.ring_of_ghosts.ability", "tooltip.theabyss.ring_of_ghosts.text");
		tooltip.accept(AbyssTooltip.rightClick("tooltip.theabyss.ring_of_ghosts.action"));
		// Each key line pairs a literal key label with its translation key, and the order X, C, V
		// is the display order.
		tooltip.accept(AbyssTooltip.key("X", "tooltip.theabyss.ring_of_ghosts.key_x"));
		tooltip.accept(AbyssTooltip.key("C", "tooltip.theabyss.ring_of_ghosts.key_c"));
		tooltip.accept(AbyssTooltip.key("V", "tooltip.theabyss.ring_of_ghosts.key_v"));
		tooltip.accept(AbyssTooltip.somnium(95));
		// 10000 is the largest cooldown among the rings shown.
		tooltip.accept(AbyssTooltip.cooldown(10000));
	}
	
	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		class_1271<class_1799> ar = super.method_7836(world, entity, hand);
		// super's result is returned unchanged after the event runs with the player's position.
		ApplyRingOfGhostEvents.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity, entity.method_5998(hand));
		return ar;
	}

	public class_1269 method_7884(class_1838 context) {
		ApplyRingOfGhostEvents.execute(context.method_8045(), context.method_8037().method_10263(), context.method_8037().method_10264(), context.method_8037().method_10260(), context.method_8036(), context.method_8041());
		return class_1269.method_29236(context.method_8045().method_8608());
	}
}
