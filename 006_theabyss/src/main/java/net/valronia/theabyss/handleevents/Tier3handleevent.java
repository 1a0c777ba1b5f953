/*
 * Returns true when any of PX, P5, P3 or P4 is true in the entity's variables capability, and
 * false for a null entity. If the capability is absent, a new PlayerVariables supplies the flags.
 */
package net.valronia.theabyss.handleevents;

import net.minecraft.world.entity.Entity;
import net.valronia.theabyss.network.TheabyssModVariables;

public class Tier3handleevent {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// The capability is fetched anew for each flag, and || stops at the first true one. This
		// check accepts all that Tier4 does, plus P3 alone.
		if ((entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TheabyssModVariables.PlayerVariables())).PX == true
				|| (entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new TheabyssModVariables.PlayerVariables())).P5 == true
				|| (entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new TheabyssModVariables.PlayerVariables())).P3 == true
				|| (entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new TheabyssModVariables.PlayerVariables())).P4 == true) {
			return true;
		}
		return false;
	}
}
