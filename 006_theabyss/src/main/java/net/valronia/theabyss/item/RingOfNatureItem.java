/*
 * Ring item that, when used in the air or on a block, passes a block position and the held stack
 * to ApplyRingOfNatureEvents, which carries out the effect. In-air use ray-casts from the player
 * and targets the block it hits, or the block under the player when nothing is hit. Block use
 * passes the clicked block directly. The item has 250 durability and returns 0 from method_58404.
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
import net.valronia.theabyss.events.ApplyRingOfNatureEvents;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfNatureItem extends class_1792 {

	public RingOfNatureItem(class_1792.class_1793 properties) {
		// Durability 250 and the rarity are set here and override whatever the caller's properties
		// already held for them.
		super(properties.method_7895(250).method_7894(class_1814.field_8907));
	}

	/**
	 * Returns 0 for every stack and block state.
	 */
	public float method_58404(class_1799 itemstack, class_2680 blockstate) {
		return 0;
	}

	@Override
	public void method_7851(class_1799 itemStack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
		//* TOOLTIP: How player can invoke the ring/item
		Consumer<class_2561> description = tooltip::add;
		// The 8.0 goes to AbyssTooltip.ring along with the three translation keys; its meaning is
		// decided there.
		AbyssTooltip.ring(description, "tooltip.theabyss.ring_of_nature.ability",
				"tooltip.theabyss.ring_of_nature.text",
				"tooltip.theabyss.ring_of_nature.action", 8.0);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		// The base result is taken first and returned unchanged at the end, so running the ring's
		// event never changes the action result.
		class_1271<class_1799> ar = super.method_7836(world, entity, hand);
		//* What happen when player invoke the ring/item
		class_3965 filter = method_7872(world, entity, class_3959.class_242.field_1348);
		// Example: looking at a block at (10, 64, 5) targets that block; looking at empty air
		// while standing in block (3, 70, 3) targets (3, 69, 3), the block below the feet.
		class_2338 pos = filter.method_17783() == class_239.class_240.field_1332 ? filter.method_17777() : entity.method_24515().method_10074();
		// The stack in the used hand is passed so the event can work on the ring itself, not just
		// on the world.
		ApplyRingOfNatureEvents.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), entity, entity.method_5998(hand));
		return ar;
	}

	@Override
	public class_1269 method_7884(class_1838 context) {
		ApplyRingOfNatureEvents.execute(context.method_8045(), context.method_8037().method_10263(), context.method_8037().method_10264(), context.method_8037().method_10260(),
				context.method_8036(), context.method_8041());
		// Returns a success-type result whose swing flag is true only on the client side.
		return class_1269.method_29236(context.method_8045().method_8608());
	}

}
