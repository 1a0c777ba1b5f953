/*
 * On the END phase of each player tick, copies the SOMNIUM_BAR_X and SOMNIUM_BAR_Y configuration
 * values, as doubles, into HudX and HudY of the player's variables capability. Calling
 * execute(Entity) directly does the same copy at once.
 */
package net.valronia.theabyss.handleevents;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.valronia.theabyss.configuration.AbyssConfiguration;
import net.valronia.theabyss.network.TheabyssModVariables;

@Mod.EventBusSubscriber
public class Tickhandleevent {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Limiting the copy to END means it runs once per tick rather than once for each phase.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player);
		}
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		{
			double _setval = ((double) (AbyssConfiguration.SOMNIUM_BAR_X.get()));
			// syncPlayerVariables runs after each field, so each player tick triggers two syncs
			// even when the config values are unchanged. Without the capability, nothing is
			// written.
			entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.HudX = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = ((double) (AbyssConfiguration.SOMNIUM_BAR_Y.get()));
			entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.HudY = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
