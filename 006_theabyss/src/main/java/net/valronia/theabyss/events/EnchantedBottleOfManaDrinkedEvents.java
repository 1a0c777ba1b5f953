/*
 * Reads Mana once. Then it either shows the refusal message or writes Mana + 50 and syncs it, with
 * no upper clamp on the result.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.valronia.theabyss.network.TheabyssModVariables;

/**
 * Drinking an Enchanted Bottle of Mana: adds 50 mana, unless the entity already has more than 81,
 * in which case a player is told in the action bar (server side) that it had no effect.
 */
public class EnchantedBottleOfManaDrinkedEvents {
	public static void execute(class_1297 entity) {
		if (entity == null)
			return;
		double mana = TheabyssModVariables.getPlayerVariables(entity).Mana;
		// The check is strict: at exactly 81 the bottle still works and leaves 131.
		if (mana > 81) {
			if (entity instanceof class_1657 player && !player.method_37908().method_8608())
				player.method_7353(class_2561.method_43471("event.theabyss.no_effect"), true);
		} else {
			TheabyssModVariables.updatePlayerVariables(entity, capability -> {
				capability.Mana = mana + 50;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
