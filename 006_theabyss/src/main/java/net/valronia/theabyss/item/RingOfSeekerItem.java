/*
 * Ring item that, when used in the air or on a block, passes a block position and the held stack
 * to ApplyRingOfSeekerEvents, which carries out the effect. In-air use ray-casts from the player
 * and targets the block it hits. If nothing is hit, it falls back to the player's own block
 * position. Block use passes the clicked block directly.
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
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.valronia.theabyss.events.ApplyRingOfSeekerEvents;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfSeekerItem extends class_1792 {

	public RingOfSeekerItem(class_1792.class_1793 properties) {
		// Durability 250 and the rarity override the caller's properties.
		super(properties.method_7895(250).method_7894(class_1814.field_8903));
	}

	/**
	 * Returns 0 for every stack and block state.
	 */
	public float method_58404(class_1799 itemstack, class_2680 blockstate) {
		return 0;
	}

	@Override
	public void method_7851(class_1799 itemStack, class_1792.class_9635 context, List<class_2561> tooltip,
			class_1836 flag) {
		//* TOOLTIP: How player can invoke the ring/item
		Consumer<class_2561> description = tooltip::add;
		AbyssTooltip.ring(description, "tooltip.theabyss.ring_of_seeker.ability",
				"tooltip.theabyss.ring_of_seeker.text",
				"tooltip.theabyss.ring_of_seeker.action", 50.0);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		// The base result is taken first and returned unchanged after the event has run.
		class_1271<class_1799> ar = super.method_7836(world, entity, hand);
		//* What happen when player invoke the ring/item
		class_3965 filter = method_7872(world, entity, class_3959.class_242.field_1348);
		// On a miss the player's own block is used: standing at (3.4, 70.0, 3.8) and looking at
		// the sky targets block (3, 70, 3), not the block below.
		class_2338 pos = filter.method_17783() == class_239.class_240.field_1332 ? filter.method_17777() : entity.method_24515();
		// Integer block coordinates are passed, so the event works on whole blocks, not on the
		// player's exact position.
		ApplyRingOfSeekerEvents.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), entity, entity.method_5998(hand));
		return ar;
	}

	@Override
	public class_1269 method_7884(class_1838 context) {
		ApplyRingOfSeekerEvents.execute(context.method_8045(), context.method_8037().method_10263(),
				context.method_8037().method_10264(), context.method_8037().method_10260(), context.method_8036(),
				context.method_8041());
		// Returns a success-type result whose swing flag is true only on the client.
		return class_1269.method_29236(context.method_8045().method_8608());
	}

}
