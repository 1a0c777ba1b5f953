/*
 * A class_1792 subclass that sends both use paths to ApplyRingOfInvEvents.execute. method_7836
 * passes the player's own readings and the result of method_5998(hand), while method_7884 passes
 * the components of context.method_8037() and the context's own values. The tooltip text embeds a
 * radius computed from the current ring level, so the shown figure changes with
 * AbyssTooltip.ringLevel().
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
import net.valronia.theabyss.events.ApplyRingOfInvEvents;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfInvisibilityItem extends class_1792 {
	public RingOfInvisibilityItem(class_1792.class_1793 properties) {
		// Uses class_1814.field_8907 rather than the field_8903 set by the home ring, together
		// with 100.
		super(properties.method_7895(100).method_7894(class_1814.field_8907));
	}

	public float method_58404(class_1799 itemstack, class_2680 blockstate) {
		return 0.0F;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;
		// The radius is cast to int before it is formatted, which truncates: a radius of 7.9 is
		// shown as 7.
		AbyssTooltip.ring(tooltip, "tooltip.theabyss.ring_of_invisibility.ability", AbyssTooltip.tr("tooltip.theabyss.ring_of_invisibility.text", (int) ApplyRingOfInvEvents.radius(AbyssTooltip.ringLevel())), "tooltip.theabyss.ring_of_invisibility.action", 20.0);
		// No Secondary.tooltip call follows, so this tooltip ends at the cooldown line.
		tooltip.accept(AbyssTooltip.cooldown(800));
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		// The super result is returned as is, whatever execute does.
		class_1271<class_1799> ar = super.method_7836(world, entity, hand);
		ApplyRingOfInvEvents.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity, entity.method_5998(hand));
		return ar;
	}

	public class_1269 method_7884(class_1838 context) {
		ApplyRingOfInvEvents.execute(context.method_8045(), context.method_8037().method_10263(), context.method_8037().method_10264(), context.method_8037().method_10260(), context.method_8036(), context.method_8041());
		// The returned class_1269 depends only on the world's method_8608() flag.
		return class_1269.method_29236(context.method_8045().method_8608());
	}
}
