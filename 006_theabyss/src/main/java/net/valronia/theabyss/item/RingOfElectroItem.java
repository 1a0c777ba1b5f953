/*
 * Ring item that forwards air and block use to ApplyRingOfElectroEvents.execute. Its tooltip shows
 * a numeral and a damage line that both grow with AbyssTooltip.damageUpgrade(). It appends no
 * Secondary lines, so the cooldown of 360 is the last line.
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
import net.valronia.theabyss.events.ApplyRingOfElectroEvents;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfElectroItem extends class_1792 {
	public RingOfElectroItem(class_1792.class_1793 properties) {
		super(properties.method_7895(100).method_7894(class_1814.field_8903));
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}
	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;

		// With an upgrade of 0 the numeral is roman(1); the (int) cast truncates the upgrade
		// before the +1.
		AbyssTooltip.ring(tooltip, "tooltip.theabyss.ring_of_electro.ability", AbyssTooltip.tr("tooltip.theabyss.ring_of_electro.text", AbyssTooltip.roman((int) AbyssTooltip.damageUpgrade() + 1)), "tooltip.theabyss.ring_of_electro.action", 40);
		// Current damage is 1 plus the raw upgrade, and it is compared against a base of 1, which
		// is the same formula at upgrade 0; an upgrade of 2 shows 3 against 1, labelled per hit.
		tooltip.accept(AbyssTooltip.damage(1 + AbyssTooltip.damageUpgrade(), 1, "tooltip.theabyss.per_hit"));
		tooltip.accept(AbyssTooltip.cooldown(360));
	}
	
	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		class_1271<class_1799> ar = super.method_7836(world, entity, hand);
		ApplyRingOfElectroEvents.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity, entity.method_5998(hand));
		// The event runs after super, and the hand receives super's result.
		return ar;
	}

	public class_1269 method_7884(class_1838 context) {
		ApplyRingOfElectroEvents.execute(context.method_8045(), context.method_8037().method_10263(), context.method_8037().method_10264(), context.method_8037().method_10260(), context.method_8036(), context.method_8041());
		return class_1269.method_29236(context.method_8045().method_8608());
	}
}
