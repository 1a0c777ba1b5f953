/*
 * Ring item that passes air and block use to ApplyRingOfFangsEvents.execute. Its tooltip reads its
 * damage figures from the RingDamage.CRYSTAL_FANGS table rather than from a fixed formula. It then
 * appends cooldown 140 and the Secondary lines for this item.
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
import net.valronia.theabyss.events.ApplyRingOfFangsEvents;
import net.valronia.theabyss.ring.RingDamage;
import net.valronia.theabyss.ring.secondary.Secondary;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfFangsItem extends class_1792 {
	public RingOfFangsItem(class_1792.class_1793 properties) {
		super(properties.method_7895(100).method_7894(class_1814.field_8903));
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}
	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;

		AbyssTooltip.ring(tooltip, "tooltip.theabyss.ring_of_fangs.ability", "tooltip.theabyss.ring_of_fangs.text", "tooltip.theabyss.ring_of_fangs.action", 50);
		// The first figure is the table value at the current upgrade and the second is the value
		// at upgrade 0, so a player with no upgrades sees both equal.
		tooltip.accept(AbyssTooltip.damage(RingDamage.CRYSTAL_FANGS.at(AbyssTooltip.damageUpgrade()), RingDamage.CRYSTAL_FANGS.at(0), ""));
		tooltip.accept(AbyssTooltip.cooldown(140));
		// Secondary.tooltip is given this item and appends its lines after the cooldown line.
		Secondary.tooltip(this, tooltip);
	}
	
	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		class_1271<class_1799> ar = super.method_7836(world, entity, hand);
		// Air use targets the player's own position with the stack from the used hand, and super's
		// result is returned unchanged.
		ApplyRingOfFangsEvents.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity, entity.method_5998(hand));
		return ar;
	}

	public class_1269 method_7884(class_1838 context) {
		// Block use targets the clicked block's coordinates instead.
		ApplyRingOfFangsEvents.execute(context.method_8045(), context.method_8037().method_10263(), context.method_8037().method_10264(), context.method_8037().method_10260(), context.method_8036(), context.method_8041());
		return class_1269.method_29236(context.method_8045().method_8608());
	}
}
