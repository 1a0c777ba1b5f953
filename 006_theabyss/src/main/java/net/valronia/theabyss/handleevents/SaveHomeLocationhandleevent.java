/*
 * When a player wakes up, or when execute(Entity) is called directly, stores the entity's
 * m_20185_, m_20186_ and m_20189_ values as HomeX, HomeY and HomeZ in its player-variables
 * capability and sets RingOfHome to true.
 */
package net.valronia.theabyss.handleevents;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.valronia.theabyss.network.TheabyssModVariables;

@Mod.EventBusSubscriber
public class SaveHomeLocationhandleevent {
	@SubscribeEvent
	public static void onEntityEndSleep(PlayerWakeUpEvent event) {
		execute(event, event.getEntity());
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	/**
	 * Each of the four values is written in its own ifPresent, and each write calls
	 * syncPlayerVariables, so one call syncs four times. An entity without the capability gets no
	 * writes at all.
	 */
	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		{
			// The value is read into a local first so that the lambda captures a fixed value.
			double _setval = (entity.m_20185_());
			entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.HomeX = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = (entity.m_20186_());
			entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.HomeY = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = (entity.m_20189_());
			entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.HomeZ = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			boolean _setval = (true);
			entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.RingOfHome = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
