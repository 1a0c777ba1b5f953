/*
 * Defines a ring item with 100 durability and a fixed rarity whose ability fires through
 * ApplyRingOfThunderEvents.execute, either at a clicked block or at the player's own position. The
 * tooltip is assembled from AbyssTooltip helpers, with the damage line computed by
 * ApplyRingOfThunderEvents.targetDamage so the shown values follow the same formula the ability
 * uses. Secondary.tooltip adds a final block of lines after the ring's own.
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
import net.valronia.theabyss.events.ApplyRingOfThunderEvents;
import net.valronia.theabyss.ring.secondary.Secondary;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfThunderItem extends class_1792 {
	public RingOfThunderItem(class_1792.class_1793 properties) {
		super(properties.method_7895(100).method_7894(class_1814.field_8904));
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;
		AbyssTooltip.ring(tooltip, "tooltip.theabyss.ring_of_thunder.ability", "tooltip.theabyss.ring_of_thunder.text", "tooltip.theabyss.ring_of_thunder.action", 60.0);
		// The first damage value is computed with the current upgrade bonus and the second with a
		// bonus of 0.0, so the line can show both the upgraded and the base damage.
		tooltip.accept(AbyssTooltip.damage(ApplyRingOfThunderEvents.targetDamage(AbyssTooltip.damageUpgrade()),
				ApplyRingOfThunderEvents.targetDamage(0.0), ""));
		tooltip.accept(AbyssTooltip.cooldown(140));
		Secondary.tooltip(this, tooltip);
	}

	@Override
	public class_1269 method_7884(class_1838 context) {
		// The event gets the clicked block's integer coordinates rather than the player's
		// position, so the ability centres on the targeted block.
		ApplyRingOfThunderEvents.execute(context.method_8045(), context.method_8037().method_10263(), context.method_8037().method_10264(), context.method_8037().method_10260(), context.method_8036(), context.method_8041());
		// Returns success on the client and consume on the server, so the use counts as handled on
		// both sides.
		return class_1269.method_29236(context.method_8045().method_8608());
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		// The parent result is taken first and returned unchanged, so the event's effects never
		// alter what this method reports.
		class_1271<class_1799> ar = super.method_7836(world, entity, hand);
		ApplyRingOfThunderEvents.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity, entity.method_5998(hand));
		return ar;
	}
}
