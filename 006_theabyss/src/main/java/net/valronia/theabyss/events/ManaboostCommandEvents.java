/*
 * Sets the entity's Mana to 100 and syncs it inside the updatePlayerVariables callback. A null
 * entity returns at once.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.valronia.theabyss.network.TheabyssModVariables;

public class ManaboostCommandEvents {
	public static void execute(class_1297 entity) {
		if (entity == null)
			return;
		double mana = 100;
		TheabyssModVariables.updatePlayerVariables(entity, capability -> {
			capability.Mana = mana;
			capability.syncPlayerVariables(entity);
		});
	}
}
