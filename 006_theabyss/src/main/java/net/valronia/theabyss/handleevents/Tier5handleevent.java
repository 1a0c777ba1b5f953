/*
 * Returns true when P5 or PX is true in the entity's variables capability, reading a new
 * PlayerVariables if it is absent; null gives false. Only P5 set passes Tier5, Tier4 and Tier3,
 * but not TierX.
 */
package net.valronia.theabyss.handleevents;

import net.minecraft.world.entity.Entity;
import net.valronia.theabyss.network.TheabyssModVariables;

public class Tier5handleevent {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TheabyssModVariables.PlayerVariables())).P5 == true
				|| (entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new TheabyssModVariables.PlayerVariables())).PX == true) {
			return true;
		}
		return false;
	}
}
