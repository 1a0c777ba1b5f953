/*
 * A class_1792 subclass whose use paths call ApplyRingOfJuggerEvents.execute: method_7836 passes
 * values taken from the player, and method_7884 passes values taken from the click context. The
 * tooltip shows a numeral derived from the damage upgrade, and the cooldown line comes right after
 * the ring section.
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
import net.valronia.theabyss.events.ApplyRingOfJuggerEvents;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfJuggerItem extends class_1792 {
	public RingOfJuggerItem(class_1792.class_1793 properties) {
		// Set up with 64 rather than the 100 used by the other rings here, plus
		// class_1814.field_8903.
		super(properties.method_7895(64).method_7894(class_1814.field_8903));
	}

	public float method_58404(class_1799 itemstack, class_2680 blockstate) {
		return 0.0F;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;
		// damageUpgrade() is truncated to int and then raised by one, so the numeral starts at I:
		// 0.0 shows I, 1.9 shows II, 2.0 shows III.
		AbyssTooltip.ring(tooltip, "tooltip.theabyss.ring_of_jugger.ability", AbyssTooltip.tr("tooltip.theabyss.ring_of_jugger.text", AbyssTooltip.roman((int) AbyssTooltip.damageUpgrade() + 1)), "tooltip.theabyss.ring_of_jugger.action", 65.0);
		// No secondary section is appended after this line.
		tooltip.accept(AbyssTooltip.cooldown(4000));
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		// The super result is kept and returned after execute, so execute cannot change it.
		class_1271<class_1799> ar = super.method_7836(world, entity, hand);
		ApplyRingOfJuggerEvents.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity, entity.method_5998(hand));
		return ar;
	}

	public class_1269 method_7884(class_1838 context) {
		ApplyRingOfJuggerEvents.execute(context.method_8045(), context.method_8037().method_10263(), context.method_8037().method_10264(), context.method_8037().method_10260(), context.method_8036(), context.method_8041());
		// The result is chosen from method_8608() of the context's world alone.
		return class_1269.method_29236(context.method_8045().method_8608());
	}
}
