/*
 * A ring item that forwards every use, whether aimed at the air or at a block, to
 * ApplyRingOfMeteoroidsEvents along with the level, player and held stack. Construction fixes
 * durability at 100 and rarity at epic. The tooltip is assembled from AbyssTooltip lines plus the
 * Secondary entry.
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
import net.valronia.theabyss.events.ApplyRingOfMeteoroidsEvents;
import net.valronia.theabyss.ring.secondary.Secondary;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfMeteoroidsItem extends class_1792 {
	public RingOfMeteoroidsItem(class_1792.class_1793 properties) {
		// This mutates the builder that was passed in, replacing any durability or rarity it
		// already carried.
		super(properties.method_7895(100).method_7894(class_1814.field_8904));
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltipAdder = tooltipLines::add;
		AbyssTooltip.ring(tooltipAdder, "tooltip.theabyss.ring_of_meteoroids.ability", "tooltip.theabyss.ring_of_meteoroids.text", "tooltip.theabyss.ring_of_meteoroids.action", 60);
		tooltipAdder.accept(AbyssTooltip.cooldown(600));
		Secondary.tooltip(this, tooltipAdder);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		// The vanilla result is captured before the event fires and is what the caller receives,
		// so the event cannot change it.
		class_1271<class_1799> result = super.method_7836(world, entity, hand);
		ApplyRingOfMeteoroidsEvents.execute(world, entity, entity.method_5998(hand));
		return result;
	}

	public class_1269 method_7884(class_1838 context) {
		// With no player in the context the event is skipped, yet SUCCESS is still returned below.
		if (context.method_8036() != null) {
			ApplyRingOfMeteoroidsEvents.execute(context.method_8045(), context.method_8036(), context.method_8041());
		}
		return class_1269.field_5812;
	}
}
