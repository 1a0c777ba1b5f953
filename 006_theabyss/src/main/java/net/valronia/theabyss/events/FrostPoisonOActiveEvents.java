/*
 * Reads Freeze, writes back the raised value and syncs it.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.valronia.theabyss.network.TheabyssModVariables;

/**
 * Per-tick Frost Poison effect: raises {@code Freeze} by 0.0125 while it is below 1.
 */
public class FrostPoisonOActiveEvents {
	public static void execute(class_1297 entity) {
		if (entity == null)
			return;
		// The cap is checked before the step, so Freeze can end just above 1: 0.99 becomes 1.0025.
		// From 0 it takes 80 calls to reach 1.
		if (TheabyssModVariables.getPlayerVariables(entity).Freeze < 1) {
			double newFreeze = TheabyssModVariables.getPlayerVariables(entity).Freeze + 0.0125;
			TheabyssModVariables.updatePlayerVariables(entity, capability -> {
				capability.Freeze = newFreeze;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
