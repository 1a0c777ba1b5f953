/*
 * Defines a class_1792 subclass whose two use paths both call ApplyRingOfHomeEvents.execute with
 * the world, three values for a position, an entity and a stack. method_7836 reads the position
 * and stack from the player, while method_7884 reads them from its class_1838 context. The tooltip
 * is built by appending lines in a fixed order through one consumer: the ring section, the
 * cooldown, then the secondary section.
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
import net.valronia.theabyss.events.ApplyRingOfHomeEvents;
import net.valronia.theabyss.ring.secondary.Secondary;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfHomeItem extends class_1792 {
	public RingOfHomeItem(class_1792.class_1793 properties) {
		// The caller's properties get 100 and class_1814.field_8903 applied before reaching super,
		// so every instance carries these settings.
		super(properties.method_7895(100).method_7894(class_1814.field_8903));
	}

	/**
	 * Returns 0.0F for every stack and block state; both arguments are ignored.
	 */
	public float method_58404(class_1799 itemstack, class_2680 blockstate) {
		return 0.0F;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;
		AbyssTooltip.ring(tooltip, "tooltip.theabyss.ring_of_home.ability", "tooltip.theabyss.ring_of_home.text", "tooltip.theabyss.ring_of_home.action", 50.0);
		tooltip.accept(AbyssTooltip.cooldown(1500));
		Secondary.tooltip(this, tooltip);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		// The super result is taken before execute runs and is returned unchanged, so the hand
		// result never reflects whether the ability fired.
		class_1271<class_1799> ar = super.method_7836(world, entity, hand);
		ApplyRingOfHomeEvents.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity, entity.method_5998(hand));
		return ar;
	}

	public class_1269 method_7884(class_1838 context) {
		// No super call here; the last two arguments come from method_8036() and method_8041(),
		// filling the slots method_7836 fills with the player and its stack.
		ApplyRingOfHomeEvents.execute(context.method_8045(), context.method_8037().method_10263(), context.method_8037().method_10264(), context.method_8037().method_10260(), context.method_8036(), context.method_8041());
		return class_1269.method_29236(context.method_8045().method_8608());
	}
}
