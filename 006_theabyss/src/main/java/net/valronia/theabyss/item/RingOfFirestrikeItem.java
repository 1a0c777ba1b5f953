/*
 * Ring item whose air and block use call ApplyRingOfFirestrikeEvents.execute. Its tooltip takes
 * its damage figures from ApplyRingOfFirestrikeEvents.damage, so the numbers come from the event
 * class rather than from RingDamage. The Secondary lines come last.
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
import net.valronia.theabyss.events.ApplyRingOfFirestrikeEvents;
import net.valronia.theabyss.ring.secondary.Secondary;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfFirestrikeItem extends class_1792 {
	public RingOfFirestrikeItem(class_1792.class_1793 properties) {
		super(properties.method_7895(100).method_7894(class_1814.field_8903));
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}
	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;

		AbyssTooltip.ring(tooltip, "tooltip.theabyss.ring_of_firestrike.ability", "tooltip.theabyss.ring_of_firestrike.text", "tooltip.theabyss.ring_of_firestrike.action", 25);
		// Damage at the current upgrade is compared with damage at upgrade 0, so both figures
		// match until the player has upgrades.
		tooltip.accept(AbyssTooltip.damage(ApplyRingOfFirestrikeEvents.damage(AbyssTooltip.damageUpgrade()), ApplyRingOfFirestrikeEvents.damage(0), ""));
		// At 20, this is the shortest cooldown of the rings shown.
		tooltip.accept(AbyssTooltip.cooldown(20));
		Secondary.tooltip(this, tooltip);
	}
	
	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		class_1271<class_1799> ar = super.method_7836(world, entity, hand);
		// This path passes the player's position and the used hand's stack, and super's result is
		// returned unchanged.
		ApplyRingOfFirestrikeEvents.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity, entity.method_5998(hand));
		return ar;
	}

	public class_1269 method_7884(class_1838 context) {
		// This path passes the clicked block's coordinates instead, with the player and stack from
		// the context.
		ApplyRingOfFirestrikeEvents.execute(context.method_8045(), context.method_8037().method_10263(), context.method_8037().method_10264(), context.method_8037().method_10260(), context.method_8036(), context.method_8041());
		return class_1269.method_29236(context.method_8045().method_8608());
	}
}
