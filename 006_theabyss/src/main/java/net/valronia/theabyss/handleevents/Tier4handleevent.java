/*
 * Returns true when P5, PX or P4 is true in the entity's variables capability, falling back to a
 * new PlayerVariables if it is absent, and false for null. An entity with only P4 set passes here
 * and in Tier3 but fails Tier5.
 */
package net.valronia.theabyss.handleevents;

import net.minecraft.world.entity.Entity;
import net.valronia.theabyss.network.TheabyssModVariables;

public class Tier4handleevent {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TheabyssModVariables.PlayerVariables())).P5 == true
				|| (entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new TheabyssModVariables.PlayerVariables())).PX == true
				|| (entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new TheabyssModVariables.PlayerVariables())).P4 == true) {
			return true;
		}
		return false;
	}
}
