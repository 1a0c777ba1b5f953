/*
 * Raises Freeze by 0.0125 per call while it is below 1, then syncs the capability.
 */
package net.valronia.theabyss.handleevents;

import net.minecraft.world.entity.Entity;
import net.valronia.theabyss.network.TheabyssModVariables;

public class FrostPoisonOActivehandleevent {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The check comes before the addition, so Freeze can pass 1. For example, 0.995 becomes
		// 1.0075. Starting from 0, it takes about 80 calls to stop rising.
		if ((entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheabyssModVariables.PlayerVariables()).Freeze) < 1) {
			{
				final double _tagValue = (entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheabyssModVariables.PlayerVariables()).Freeze)
						+ 0.0125;
				entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Freeze = _tagValue;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
