/*
 * For the mana bottle, a player above 81 Mana is sent the translated event.theabyss.no_effect
 * text. Otherwise Mana is raised by 50 and synced.
 */
package net.valronia.theabyss.handleevents;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.valronia.theabyss.network.TheabyssModVariables;

public class EnchantedBottleOfManaDrinkedhandleevent {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The limit is checked before adding, so the result can exceed 81. For example, 81 becomes
		// 131, while 81.5 is refused.
		if (entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheabyssModVariables.PlayerVariables()).Mana > 81) {
			// The message is sent only when m_5776_ is false on the player's level, with true as
			// the second argument.
			if (entity instanceof Player _player && !_player.f_19853_.m_5776_())
				_player.m_5661_(Component.m_237113_(Component.m_237115_("event.theabyss.no_effect").getString()), (true));
		} else {
			{
				// The sum is computed from a default PlayerVariables when the capability is
				// absent, but it is written only when the capability is present.
				final double _tagValue = (entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheabyssModVariables.PlayerVariables()).Mana)
						+ 50;
				entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Mana = _tagValue;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
