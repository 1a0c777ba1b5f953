/*
 * Ring item whose right-click in the air or on a block passes the world, a position, the player
 * and the held stack to ApplyRingOfCurseEvents.execute, which carries the effect. Apart from that
 * it only sets durability 100 and rarity field_8904, which it shares with the freeze and ghost
 * rings. It also builds a tooltip from AbyssTooltip and Secondary lines, which appear in call
 * order.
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
import net.valronia.theabyss.events.ApplyRingOfCurseEvents;
import net.valronia.theabyss.ring.secondary.Secondary;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfCurseItem extends class_1792 {
	public RingOfCurseItem(class_1792.class_1793 properties) {
		super(properties.method_7895(100).method_7894(class_1814.field_8904));
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}
	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;

		// The numeral is one above the truncated upgrade, because the (int) cast applies to
		// damageUpgrade() before the +1: an upgrade of 2.7 becomes 2 and is shown as III.
		AbyssTooltip.ring(tooltip, "tooltip.theabyss.ring_of_curse.ability", AbyssTooltip.tr("tooltip.theabyss.ring_of_curse.text", AbyssTooltip.roman((int) AbyssTooltip.damageUpgrade() + 1)), "tooltip.theabyss.ring_of_curse.action", 50);
		tooltip.accept(AbyssTooltip.cooldown(2000));
		Secondary.tooltip(this, tooltip);
	}
	
	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		class_1271<class_1799> ar = super.method_7836(world, entity, hand);
		// The super result is taken first and returned as is, so the event never changes the
		// hand's action result.
		ApplyRingOfCurseEvents.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity, entity.method_5998(hand));
		return ar;
	}

	public class_1269 method_7884(class_1838 context) {
		ApplyRingOfCurseEvents.execute(context.method_8045(), context.method_8037().method_10263(), context.method_8037().method_10264(), context.method_8037().method_10260(), context.method_8036(), context.method_8041());
		return class_1269.method_29236(context.method_8045().method_8608());
	}
}
