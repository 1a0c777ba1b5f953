/*
 * Defines a ring item whose use, whether in the air or on a block, hands the level, player and
 * held stack to ApplyRingOfInvertedSkyEvents, which does the real work. The item itself has 100
 * durability, epic rarity and a zero destroy speed. Its tooltip is built from AbyssTooltip lines
 * plus the Secondary entry.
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
import net.valronia.theabyss.events.ApplyRingOfInvertedSkyEvents;
import net.valronia.theabyss.ring.secondary.Secondary;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfInvertedSkyItem extends class_1792 {
	public RingOfInvertedSkyItem(class_1792.class_1793 properties) {
		// This chains onto the caller's builder, so these values replace any durability or rarity
		// that was set on it before.
		super(properties.method_7895(100).method_7894(class_1814.field_8904));
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltipAdder = tooltipLines::add;
		AbyssTooltip.ring(tooltipAdder, "tooltip.theabyss.ring_of_inverted_sky.ability", "tooltip.theabyss.ring_of_inverted_sky.text", "tooltip.theabyss.ring_of_inverted_sky.action", 70);
		tooltipAdder.accept(AbyssTooltip.cooldown(700));
		Secondary.tooltip(this, tooltipAdder);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		// super.use runs first and its result is returned unchanged, and the event runs whatever
		// that result was.
		class_1271<class_1799> result = super.method_7836(world, entity, hand);
		ApplyRingOfInvertedSkyEvents.execute(world, entity, entity.method_5998(hand));
		return result;
	}

	public class_1269 method_7884(class_1838 context) {
		if (context.method_8036() != null) {
			ApplyRingOfInvertedSkyEvents.execute(context.method_8045(), context.method_8036(), context.method_8041());
		}
		// SUCCESS is returned even when there is no player and nothing ran.
		return class_1269.field_5812;
	}
}
