/*
 * A ring item with durability 100 and class_1814.field_8904 whose effect lives in
 * ApplyRingOfBlackstrikeEvents. Using it in the air passes the user's exact position, while using
 * it on a block passes the clicked block's integer coordinates. The tooltip is built from
 * AbyssTooltip helpers and the same damage formula the event uses, then Secondary adds its own
 * lines.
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
import net.valronia.theabyss.events.ApplyRingOfBlackstrikeEvents;
import net.valronia.theabyss.ring.secondary.Secondary;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfBlackstrikeItem extends class_1792 {
	public RingOfBlackstrikeItem(class_1792.class_1793 properties) {
		super(properties.method_7895(100).method_7894(class_1814.field_8904));
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		// Always 0 for any stack and state.
		return 0;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;
		// Heading, text and action keys plus 40.0 form the ring block. The cooldown line below
		// uses the same 40, so change both together.
		AbyssTooltip.ring(tooltip, "tooltip.theabyss.ring_of_blackstrike.ability",
				"tooltip.theabyss.ring_of_blackstrike.text", "tooltip.theabyss.ring_of_blackstrike.action",
				40.0);
		// The damage line is computed by the event's own damage method, once with
		// AbyssTooltip.damageUpgrade() and once with 0.0, so the displayed figures track that
		// method. The trailing empty string is passed through as is.
		tooltip.accept(AbyssTooltip.damage(ApplyRingOfBlackstrikeEvents.damage(AbyssTooltip.damageUpgrade()),
				ApplyRingOfBlackstrikeEvents.damage(0.0), ""));
		tooltip.accept(AbyssTooltip.cooldown(40));
		// Secondary appends its lines last, passing this item so they can depend on which ring it
		// is.
		Secondary.tooltip(this, tooltip);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		// The superclass result is kept and returned, so this override does not change the use
		// outcome; the event runs after it with the held stack.
		class_1271<class_1799> ar = super.method_7836(world, entity, hand);
		ApplyRingOfBlackstrikeEvents.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity,
				entity.method_5998(hand));
		return ar;
	}

	public class_1269 method_7884(class_1838 context) {
		// Uses the block position from the context, not the player's position, so the event gets
		// whole-number coordinates of the clicked block.
		ApplyRingOfBlackstrikeEvents.execute(context.method_8045(), context.method_8037().method_10263(),
				context.method_8037().method_10264(), context.method_8037().method_10260(), context.method_8036(),
				context.method_8041());
		// The result depends only on whether the context's world is the client, and it is returned
		// after the event has run.
		return class_1269.method_29236(context.method_8045().method_8608());
	}
}
