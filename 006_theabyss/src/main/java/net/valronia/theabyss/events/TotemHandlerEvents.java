/*
 * Intercepts player deaths at high priority so the first qualifying abyss totem in the inventory
 * can stop the death. A stack qualifies only if it has an AbyssTotemEffect and is one of the three
 * totem items. The first match in slot order is consumed, the death event is canceled and the
 * player is left at 1 health. The totem's effect, stat, trigger, client message and sound are then
 * fired.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1661;
import net.minecraft.class_174;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_5712;
import net.minecraft.class_8103;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.item.AbyssTotemEffect;
import net.valronia.theabyss.network.TotemActivationMessage;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDeathEvent;

@EventBusSubscriber(modid = "theabyss")
public final class TotemHandlerEvents {

	private TotemHandlerEvents() {
	}

	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void onPlayerDeath(LivingDeathEvent event) {
		// Deaths of anything but a server player, and damage sources tagged
		// class_8103.field_42242, are never prevented.
		if (!(event.getEntity() instanceof class_3222 player) || event.getSource().method_48789(class_8103.field_42242))
			return;

		class_1661 inventory = player.method_31548();

		for (int i = 0; i < inventory.method_5439(); ++i) {
			class_1799 stack = inventory.method_5438(i);
			AbyssTotemEffect protection = AbyssTotemEffect.of(stack);
			if (protection == null || !isAbyssTotem(stack))
				continue;

			// The copy is taken before shrinking because a one-item stack becomes empty, and the
			// stat, trigger, effect and message all need the item as it was.
			class_1799 activatedTotem = stack.method_7972();
			stack.method_7934(1);
			event.setCanceled(true);

			player.method_7259(class_3468.field_15372.method_14956(activatedTotem.method_7909()));
			class_174.field_1204.method_9165(player, activatedTotem);
			player.method_32876(class_5712.field_28146);
			player.method_6033(1.0F);
			protection.apply(player.method_37908(), activatedTotem, player);
			TotemActivationMessage.send(player, activatedTotem);

			player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14931, class_3419.field_15254, 1.0F, 1.0F);

			// Stops after one totem, so a single death consumes only one even when several slots
			// hold totems.
			break;
		}
	}

	/**
	 * Checks item identity, so an item that has an effect but is not in this list is skipped.
	 */
	private static boolean isAbyssTotem(class_1799 stack) {
		return stack.method_31574(TheabyssModItems.TOTEM_OF_ABYSS.get()) || stack.method_31574(TheabyssModItems.TOTEM_OF_TIME.get())
				|| stack.method_31574(TheabyssModItems.TOTEM_OF_THUNDER.get());
	}
}
