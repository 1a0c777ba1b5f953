/*
 * Ring item that starts possessing a mob or, if the player already possesses one, triggers the
 * possession ability instead. Use in the air, use on an entity and use on a block all lead into
 * activate. activate acts only for server-side players and leaves state, targeting and the ability
 * cooldown to PossessionManager. A new possession that succeeds also wears the ring by one through
 * RingWear.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.valronia.theabyss.possession.PossessionManager;
import net.valronia.theabyss.ring.RingWear;
import net.valronia.theabyss.ring.secondary.Secondary;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfPossessionItem extends class_1792 {

	public RingOfPossessionItem(class_1792.class_1793 properties) {
		super(properties.method_7895(100).method_7894(class_1814.field_8903));
	}

	public float method_58404(class_1799 itemstack, class_2680 blockstate) {
		return 0;
	}

	@Override
	public void method_7851(class_1799 itemStack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 tooltipFlag) {
		Consumer<class_2561> description = tooltip::add;
		AbyssTooltip.ability(description, "tooltip.theabyss.ring_of_possession.ability",
				"tooltip.theabyss.ring_of_possession.text");
		description.accept(AbyssTooltip.rightClick("tooltip.theabyss.ring_of_possession.action"));
		description.accept(AbyssTooltip.text("tooltip.theabyss.ring_of_possession.note"));
		description.accept(AbyssTooltip.somnium(20.0, 2.0, "tooltip.theabyss.per_second"));
		Secondary.tooltip(this, description);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
		// Wraps activate's result together with the held stack, so the stack in hand stays as it
		// is.
		return new class_1271<>(activate(player, hand, null), player.method_5998(hand));
	}

	@Override
	public class_1269 method_7847(class_1799 stack, class_1657 player, class_1309 target, class_1268 hand) {
		// The clicked entity is passed on so it can become the target if it is a mob.
		return activate(player, hand, target);
	}

	@Override
	public class_1269 method_7884(class_1838 context) {
		// A block use with no player passes; otherwise it behaves like an in-air use with no
		// clicked entity.
		return context.method_8036() != null ? activate(context.method_8036(), context.method_20287(), null)
				: class_1269.field_5811;
	}

	/**
	 * Returns success for non-server players, consume after an ability or a possession attempt,
	 * and fail when no target is found.
	 */
	private class_1269 activate(class_1657 player, class_1268 hand, class_1309 clicked) {
		// Client-side calls stop here with success, so every state change happens only on the
		// server.
		if (!(player instanceof class_3222 sp)) return class_1269.field_5812;
		class_1799 stack = player.method_5998(hand);

		if (PossessionManager.isPossessing(player)) {
			// useAbility returns a cooldown in ticks; a value of zero or less leaves the ring
			// without a cooldown.
			int cooldown = PossessionManager.useAbility(sp);
			// The cooldown is set on the item type, so all stacks of this ring share it.
			if (cooldown > 0) player.method_7357().method_7906(stack.method_7909(), cooldown);
			return class_1269.field_21466;
		}

		// A clicked mob takes priority; a clicked living entity that is not a mob, or no entity at
		// all, falls back to findTarget.
		class_1308 target = clicked instanceof class_1308 m ? m : PossessionManager.findTarget(player);
		if (target == null) {
			// The true flag shows the message on the action bar instead of in chat.
			sp.method_7353(class_2561.method_43471("possession.theabyss.no_target"), true);
			return class_1269.field_5814;
		}
		// Wear is applied only when tryPossess reports success; a failed attempt still returns
		// consume.
		if (PossessionManager.tryPossess(sp, target)) RingWear.wear(stack, sp.method_51469(), sp, 1);
		return class_1269.field_21466;
	}

}
