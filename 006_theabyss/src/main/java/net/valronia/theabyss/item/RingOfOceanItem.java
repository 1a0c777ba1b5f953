/*
 * A class_1792 subclass whose use paths both call ApplyRingOfOceanEvents.execute, one with values
 * read from the player and one with values from the click context. Besides the ring section and
 * cooldown, the tooltip lists two extra lines tied to SomniumUpgrades.Kind.USAGE and ends with the
 * secondary section. The order of the calls in method_7851 is the order in which the lines appear.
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
import net.valronia.theabyss.events.ApplyRingOfOceanEvents;
import net.valronia.theabyss.ring.SomniumUpgrades;
import net.valronia.theabyss.ring.secondary.Secondary;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfOceanItem extends class_1792 {
	public RingOfOceanItem(class_1792.class_1793 properties) {
		// Configured with 100 and class_1814.field_8907.
		super(properties.method_7895(100).method_7894(class_1814.field_8907));
	}

	/**
	 * Always returns 0.0F, whatever stack and block state it is given.
	 */
	public float method_58404(class_1799 itemstack, class_2680 blockstate) {
		return 0.0F;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;
		AbyssTooltip.ring(tooltip, "tooltip.theabyss.ring_of_ocean.ability", "tooltip.theabyss.ring_of_ocean.text", "tooltip.theabyss.ring_of_ocean.action", 15.0);
		tooltip.accept(AbyssTooltip.cooldown(1200));
		// The breath and swim lines are each tied to SomniumUpgrades.Kind.USAGE, with 3 and 4
		// passed respectively; AbyssTooltip.text decides how those numbers are shown.
		AbyssTooltip.text(tooltip, "tooltip.theabyss.ring_of_ocean.passive_breath", SomniumUpgrades.Kind.USAGE, 3);
		AbyssTooltip.text(tooltip, "tooltip.theabyss.ring_of_ocean.passive_swim", SomniumUpgrades.Kind.USAGE, 4);
		Secondary.tooltip(this, tooltip);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		class_1271<class_1799> ar = super.method_7836(world, entity, hand);
		// execute gets the result of method_5998(hand), and the super result is returned
		// unchanged.
		ApplyRingOfOceanEvents.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity, entity.method_5998(hand));
		return ar;
	}

	public class_1269 method_7884(class_1838 context) {
		ApplyRingOfOceanEvents.execute(context.method_8045(), context.method_8037().method_10263(), context.method_8037().method_10264(), context.method_8037().method_10260(), context.method_8036(), context.method_8041());
		// The result depends only on the context world's method_8608() flag.
		return class_1269.method_29236(context.method_8045().method_8608());
	}
}
