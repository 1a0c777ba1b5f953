/*
 * A class_1792 subclass that calls ApplyRingOfSpeedEvents.execute from both use paths, using the
 * player's values for method_7836 and the click context's values for method_7884. The tooltip
 * shows a numeral that grows in steps of three per whole damage upgrade, followed by the cooldown
 * and the secondary section.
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
import net.valronia.theabyss.events.ApplyRingOfSpeedEvents;
import net.valronia.theabyss.ring.secondary.Secondary;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfSpeedItem extends class_1792 {
	public RingOfSpeedItem(class_1792.class_1793 properties) {
		// Configured with 100 and class_1814.field_8903 before super.
		super(properties.method_7895(100).method_7894(class_1814.field_8903));
	}

	public float method_58404(class_1799 itemstack, class_2680 blockstate) {
		return 0.0F;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;
		// The cast binds before the multiplication, so the fraction of damageUpgrade() is dropped
		// first: 1.7 becomes 1, giving 3*1+1 = 4 and the numeral IV, while 0.0 gives I.
		AbyssTooltip.ring(tooltip, "tooltip.theabyss.ring_of_speed.ability", AbyssTooltip.tr("tooltip.theabyss.ring_of_speed.text", AbyssTooltip.roman(3 * (int) AbyssTooltip.damageUpgrade() + 1)), "tooltip.theabyss.ring_of_speed.action", 15.0);
		tooltip.accept(AbyssTooltip.cooldown(600));
		Secondary.tooltip(this, tooltip);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		class_1271<class_1799> ar = super.method_7836(world, entity, hand);
		// The super result is kept and returned unchanged after execute.
		ApplyRingOfSpeedEvents.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity, entity.method_5998(hand));
		return ar;
	}

	public class_1269 method_7884(class_1838 context) {
		ApplyRingOfSpeedEvents.execute(context.method_8045(), context.method_8037().method_10263(), context.method_8037().method_10264(), context.method_8037().method_10260(), context.method_8036(), context.method_8041());
		// The result depends only on the context world's method_8608() flag.
		return class_1269.method_29236(context.method_8045().method_8608());
	}
}
