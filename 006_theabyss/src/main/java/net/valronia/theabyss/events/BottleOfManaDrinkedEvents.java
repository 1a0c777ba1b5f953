/*
 * Adds 20 mana when the bottle is drunk, unless the player already holds more than 81. In that
 * case the player gets an action-bar notice instead.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.valronia.theabyss.network.TheabyssModVariables;

public class BottleOfManaDrinkedEvents {
	public static void execute(class_1297 entity) {
		if (entity == null)
			return;
		double mana = TheabyssModVariables.getPlayerVariables(entity).Mana;
		// Mana 81 rises to 101, while 81.5 is refused, so this never leaves more than 101.
		if (mana > 81.0) {
			if (entity instanceof class_1657 player && !player.method_37908().method_8608())
				player.method_7353(class_2561.method_43471("event.theabyss.no_effect"), true);
		} else {
			TheabyssModVariables.updatePlayerVariables(entity, capability -> {
				capability.Mana = mana + 20.0;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
