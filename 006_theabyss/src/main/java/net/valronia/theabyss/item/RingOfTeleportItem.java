/*
 * A class_1792 subclass whose use paths call ApplyRingOfTeleportEvents.execute, with values read
 * from the player or from the click context. Its tooltip is assembled piece by piece rather than
 * through AbyssTooltip.ring. The text embeds ApplyRingOfTeleportEvents.distance at the current
 * ring level, followed by the right-click, somnium, cooldown and secondary lines.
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
import net.valronia.theabyss.events.ApplyRingOfTeleportEvents;
import net.valronia.theabyss.ring.secondary.Secondary;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfTeleportItem extends class_1792 {
	public RingOfTeleportItem(class_1792.class_1793 properties) {
		// Configured with 100 and class_1814.field_8903.
		super(properties.method_7895(100).method_7894(class_1814.field_8903));
	}

	public float method_58404(class_1799 itemstack, class_2680 blockstate) {
		return 0.0F;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;
		// distance(ringLevel()) is passed to tr without any cast, unlike the invisibility ring,
		// which truncates its radius to int.
		AbyssTooltip.ability(tooltip, "tooltip.theabyss.ring_of_teleport.ability", AbyssTooltip.tr("tooltip.theabyss.ring_of_teleport.text", ApplyRingOfTeleportEvents.distance(AbyssTooltip.ringLevel())));
		// The right-click line is given the ability key.
		tooltip.accept(AbyssTooltip.rightClick("tooltip.theabyss.ring_of_teleport.ability"));
		// somnium gets only the single figure 20.0 here, while the slide ring also passes a rate
		// and a per-tick key.
		tooltip.accept(AbyssTooltip.somnium(20.0));
		tooltip.accept(AbyssTooltip.cooldown(20));
		Secondary.tooltip(this, tooltip);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		class_1271<class_1799> ar = super.method_7836(world, entity, hand);
		// The super result is returned unchanged, so the teleport performed by execute does not
		// affect it.
		ApplyRingOfTeleportEvents.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity, entity.method_5998(hand));
		return ar;
	}

	public class_1269 method_7884(class_1838 context) {
		ApplyRingOfTeleportEvents.execute(context.method_8045(), context.method_8037().method_10263(), context.method_8037().method_10264(), context.method_8037().method_10260(), context.method_8036(), context.method_8041());
		// No super call on this path; the return value follows method_8608() alone.
		return class_1269.method_29236(context.method_8045().method_8608());
	}
}
