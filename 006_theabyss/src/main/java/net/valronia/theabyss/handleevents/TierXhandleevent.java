/*
 * Returns the PX flag of the entity's variables capability, or of a new PlayerVariables if it is
 * absent; null gives false. PX alone satisfies every tier check.
 */
package net.valronia.theabyss.handleevents;

import net.minecraft.world.entity.Entity;
import net.valronia.theabyss.network.TheabyssModVariables;

public class TierXhandleevent {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TheabyssModVariables.PlayerVariables())).PX == true) {
			return true;
		}
		return false;
	}
}
