/*
 * A class_1792 subclass whose use paths both call ApplyRingOfSlideEvents.execute, with values read
 * from the player or from the click context. Unlike most rings here, its tooltip is not built
 * through AbyssTooltip.ring; it is assembled from separate pieces, and it has no secondary
 * section.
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
import net.valronia.theabyss.events.ApplyRingOfSlideEvents;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfSlideItem extends class_1792 {
	public RingOfSlideItem(class_1792.class_1793 properties) {
		// Configured with 100 and class_1814.field_8903.
		super(properties.method_7895(100).method_7894(class_1814.field_8903));
	}

	public float method_58404(class_1799 itemstack, class_2680 blockstate) {
		return 0.0F;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;
		// The tooltip is built piece by piece, in this order: the ability text, a right-click line
		// using the action key, a somnium line, then the cooldown.
		AbyssTooltip.ability(tooltip, "tooltip.theabyss.ring_of_slide.ability", "tooltip.theabyss.ring_of_slide.text");
		tooltip.accept(AbyssTooltip.rightClick("tooltip.theabyss.ring_of_slide.action"));
		// This is the only somnium call shown that takes a second figure, 0.5, together with the
		// per-tick translation key, besides 10.0.
		tooltip.accept(AbyssTooltip.somnium(10.0, 0.5, "tooltip.theabyss.per_tick"));
		tooltip.accept(AbyssTooltip.cooldown(1000));
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		class_1271<class_1799> ar = super.method_7836(world, entity, hand);
		// The super result is returned after execute, unchanged.
		ApplyRingOfSlideEvents.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity, entity.method_5998(hand));
		return ar;
	}

	public class_1269 method_7884(class_1838 context) {
		ApplyRingOfSlideEvents.execute(context.method_8045(), context.method_8037().method_10263(), context.method_8037().method_10264(), context.method_8037().method_10260(), context.method_8036(), context.method_8041());
		// The return value follows method_8608() of the context's world alone.
		return class_1269.method_29236(context.method_8045().method_8608());
	}
}
