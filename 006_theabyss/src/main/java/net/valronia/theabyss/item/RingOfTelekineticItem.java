/*
 * Ring item whose use in the air or on a block passes a position and the held stack to
 * ApplyRingOfTelekineticEvents, which carries out the effect. In-air use passes the player's exact
 * coordinates; block use passes the clicked block's coordinates. The tooltip holds the ring block,
 * a damage line, the main cooldown, a nested pull ability with its own cost and cooldown, and a
 * parry line.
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
import net.valronia.theabyss.events.ApplyRingOfTelekineticEvents;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfTelekineticItem extends class_1792 {

	public RingOfTelekineticItem(class_1792.class_1793 properties) {
		// Durability 100 and the rarity override the caller's properties.
		super(properties.method_7895(100).method_7894(class_1814.field_8904));
	}

	public float method_58404(class_1799 itemstack, class_2680 blockstate) {
		return 0;
	}

	@Override
	public void method_7851(class_1799 itemStack, class_1792.class_9635 context, List<class_2561> tooltip,
			class_1836 flag) {
		//* TOOLTIP: How player can invoke the ring/item
		Consumer<class_2561> description = tooltip::add;
		AbyssTooltip.ring(description, "tooltip.theabyss.ring_of_telekinetic.ability",
				"tooltip.theabyss.ring_of_telekinetic.text",
				"tooltip.theabyss.ring_of_telekinetic.action", 35.0);
		// The first value is the damage at the current upgrade level and the second is the damage
		// with no upgrade. Both come from ApplyRingOfTelekineticEvents.damage, so changing that
		// method also changes the tooltip.
		description.accept(AbyssTooltip.damage(
				ApplyRingOfTelekineticEvents.damage(AbyssTooltip.damageUpgrade()),
				ApplyRingOfTelekineticEvents.damage(0.0), ""));
		// 40 * 20 gives 800.
		description.accept(AbyssTooltip.cooldown(40 * 20));
		// The pull lines below are written through the consumer returned here instead of through
		// description.
		Consumer<class_2561> pull = AbyssTooltip.ability(description,
				"tooltip.theabyss.ring_of_telekinetic.pull.ability",
				"tooltip.theabyss.ring_of_telekinetic.pull.text", 2);
		pull.accept(AbyssTooltip.middleClick("tooltip.theabyss.ring_of_telekinetic.pull.action"));
		pull.accept(AbyssTooltip.somnium(20.0));
		// 20 * 20 gives 400, half of the main ring's 800.
		pull.accept(AbyssTooltip.cooldown(20 * 20));
		AbyssTooltip.text(description, "tooltip.theabyss.ring_of_telekinetic.parry", 4);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		// The base result is taken first and returned unchanged after the event has run.
		class_1271<class_1799> ar = super.method_7836(world, entity, hand);
		//* What happen when player invoke the ring/item
		ApplyRingOfTelekineticEvents.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity, entity.method_5998(hand));
		return ar;
	}

	@Override
	public class_1269 method_7884(class_1838 context) {
		ApplyRingOfTelekineticEvents.execute(context.method_8045(), context.method_8037().method_10263(),
				context.method_8037().method_10264(), context.method_8037().method_10260(), context.method_8036(),
				context.method_8041());
		// Returns a success-type result whose swing flag is true only on the client.
		return class_1269.method_29236(context.method_8045().method_8608());
	}

}
