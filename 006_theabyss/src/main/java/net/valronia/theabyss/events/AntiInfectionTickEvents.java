/*
 * Each call lowers Infected by CURE_RATE while it exceeds CURE_LIMIT, so 0.1 becomes 0.095. The
 * last step can go under the limit: 0.052 becomes 0.047, then stops.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.valronia.theabyss.network.TheabyssModVariables;

/**
 * Slowly bleeds the Infected meter back down for Anti-Infection.
 */
public final class AntiInfectionTickEvents {
	/** Below this the meter is left alone. */
	private static final double CURE_LIMIT = 0.05;
	/** Amount removed each time this runs. */
	private static final double CURE_RATE = 0.005;

	private AntiInfectionTickEvents() {
	}

	public static void execute(class_1297 entity) {
		if (entity == null)
			return;
		TheabyssModVariables.PlayerVariables variables = TheabyssModVariables.getPlayerVariables(entity);

		if (variables.Infected > CURE_LIMIT)
			variables.Infected -= CURE_RATE;
	}
}
