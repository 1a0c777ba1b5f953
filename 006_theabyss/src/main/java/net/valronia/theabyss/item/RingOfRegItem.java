/*
 * A class_1792 subclass that calls ApplyRingOfRegEvents.execute from both use paths. method_7836
 * passes the player's readings and held stack, and method_7884 passes the components of
 * context.method_8037() with the context's values. The tooltip holds the ring section, a cooldown
 * of 100 and the secondary section, in that order.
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
import net.valronia.theabyss.events.ApplyRingOfRegEvents;
import net.valronia.theabyss.ring.secondary.Secondary;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfRegItem extends class_1792 {
	public RingOfRegItem(class_1792.class_1793 properties) {
		// Configured with 100 and class_1814.field_8907 before super.
		super(properties.method_7895(100).method_7894(class_1814.field_8907));
	}

	public float method_58404(class_1799 itemstack, class_2680 blockstate) {
		return 0.0F;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;
		// 20.0 is the numeric argument handed to the ring helper, next to the three translation
		// keys.
		AbyssTooltip.ring(tooltip, "tooltip.theabyss.ring_of_reg.ability", "tooltip.theabyss.ring_of_reg.text", "tooltip.theabyss.ring_of_reg.action", 20.0);
		tooltip.accept(AbyssTooltip.cooldown(100));
		Secondary.tooltip(this, tooltip);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		class_1271<class_1799> ar = super.method_7836(world, entity, hand);
		// The super result is taken before execute and returned as is.
		ApplyRingOfRegEvents.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity, entity.method_5998(hand));
		return ar;
	}

	public class_1269 method_7884(class_1838 context) {
		ApplyRingOfRegEvents.execute(context.method_8045(), context.method_8037().method_10263(), context.method_8037().method_10264(), context.method_8037().method_10260(), context.method_8036(), context.method_8041());
		// No super call on this path; the result is chosen from method_8608() alone.
		return class_1269.method_29236(context.method_8045().method_8608());
	}
}
