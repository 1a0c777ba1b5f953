/*
 * On a server world, each call spawns ten SHOCK_FX particles around the point, spread 0.1
 * horizontally and 1 vertically at speed 0.02. On the logical server only, it also gives a living
 * entity a 30-tick effect class_1294.field_5909 at amplifier 1 with both flags off.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1936;
import net.minecraft.class_3218;
import net.valronia.theabyss.init.TheabyssModParticleTypes;

public class WeakElectricityOnEffectActiveEvents {
	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity) {
		if (entity == null)
			return;
		if (world instanceof class_3218 _level)
			_level.method_14199(TheabyssModParticleTypes.SHOCK_FX.get(), x, y, z, 10, 0.1, 1, 0.1, 0.02);
		if (entity instanceof class_1309 _entity && !_entity.method_37908().method_8608())
			_entity.method_6092(new class_1293(class_1294.field_5909, 30, 1, false, false));
	}
}
