/*
 * Triggers the phantom artifact. Players get a 30-tick cooldown on the item. Server levels get
 * phantom particles, and on the server side five status effects are each rolled separately on the
 * entity.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1936;
import net.minecraft.class_3218;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModParticleTypes;

public class ArtifactOfPhantomsAbilityEvents {
	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity) {
		if (entity == null)
			return;
		if (entity instanceof class_1657 player)
			player.method_7357().method_7906(TheabyssModItems.ARTIFACT_OF_PHANTOMS.get(), 30);
		if (world instanceof class_3218 level) {
			// Two bursts at the same point: four particles at speed 0.1, then two at speed 0.2.
			level.method_14199(TheabyssModParticleTypes.PHANTOM_FX.get(), x, y, z, 4, 0.005, 0.005, 0.005, 0.1);
			level.method_14199(TheabyssModParticleTypes.PHANTOM_FX.get(), x, y, z, 2, 0.002, 0.002, 0.002, 0.2);
		}
		// Every roll is separate, so several effects can land at once; the chances are 20, 10, 3,
		// 20 and 3 percent, all at amplifier 1 with particles hidden.
		if (entity instanceof class_1309 living && !living.method_37908().method_8608()) {
			if (Math.random() < 0.2)
				living.method_6092(new class_1293(class_1294.field_5909, 100, 1, false, false));
			if (Math.random() < 0.1)
				living.method_6092(new class_1293(class_1294.field_5903, 100, 1, false, false));
			if (Math.random() < 0.03)
				living.method_6092(new class_1293(class_1294.field_5919, 70, 1, false, false));
			if (Math.random() < 0.2)
				living.method_6092(new class_1293(class_1294.field_5908, 100, 1, false, false));
			if (Math.random() < 0.03)
				living.method_6092(new class_1293(class_1294.field_5920, 100, 1, false, false));
		}
	}
}
