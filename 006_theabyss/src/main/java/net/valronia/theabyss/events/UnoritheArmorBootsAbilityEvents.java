/*
 * For a living entity on the server, applies a 60-tick effect whose amplifier comes from the
 * player variable ArmorPotionLevel, not ambient and without particles.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.valronia.theabyss.network.TheabyssModVariables;

/** Unorithe armor boots: applies the boots' effect at the player's armor potion level. */
public class UnoritheArmorBootsAbilityEvents {
	public static void execute(class_1297 entity) {
		if (entity == null)
			return;
		if (entity instanceof class_1309 _entity && !_entity.method_37908().method_8608())
			_entity.method_6092(new class_1293(class_1294.field_5913, 60,
					(int) TheabyssModVariables.getPlayerVariables(entity).ArmorPotionLevel, false, false));
	}
}
