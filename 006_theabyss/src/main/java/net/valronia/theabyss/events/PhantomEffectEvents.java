/*
 * Applies a phantom hit to an entity: it sends two bursts of PHANTOM_FX particles at the given
 * point, then rolls five separate chances to give a living entity a timed effect. All work is
 * skipped when the entity is null, including the particles. Particles need a server world, while
 * the effects are checked against the entity's own level, so the two parts can run independently.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1936;
import net.minecraft.class_3218;
import net.valronia.theabyss.init.TheabyssModParticleTypes;

public class PhantomEffectEvents {
	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity) {
		if (entity != null) {
			if (world instanceof class_3218 serverLevel) {
				// Particle arguments are count, x/y/z spread and speed: four particles with a
				// tight 0.005 spread, then two with 0.002 spread and a faster 0.2 speed.
				serverLevel.method_14199(TheabyssModParticleTypes.PHANTOM_FX.get(), x, y, z, 4, 0.005, 0.005, 0.005, 0.1);
			}
			if (world instanceof class_3218 serverLevel) {
				serverLevel.method_14199(TheabyssModParticleTypes.PHANTOM_FX.get(), x, y, z, 2, 0.002, 0.002, 0.002, 0.2);
			}

			// each effect is rolled independently on the server side
			if (Math.random() < 0.2) {
				// The client-side check on the entity's own level keeps effects from being added
				// on a client copy even if world is not a server world.
				if (entity instanceof class_1309 livingEntity && !livingEntity.method_37908().method_8608()) {
					// 100 ticks at amplifier 1; the two false flags mark the effect as not ambient
					// and without visible particles.
					livingEntity.method_6092(new class_1293(class_1294.field_5909, 100, 1, false, false));
				}
			}
			if (Math.random() < 0.1) {
				if (entity instanceof class_1309 livingEntity && !livingEntity.method_37908().method_8608()) {
					livingEntity.method_6092(new class_1293(class_1294.field_5903, 100, 1, false, false));
				}
			}
			if (Math.random() < 0.03) {
				if (entity instanceof class_1309 livingEntity && !livingEntity.method_37908().method_8608()) {
					// This rarer effect (3%) lasts only 70 ticks, unlike the 100 ticks of the
					// others.
					livingEntity.method_6092(new class_1293(class_1294.field_5919, 70, 1, false, false));
				}
			}
			if (Math.random() < 0.2) {
				if (entity instanceof class_1309 livingEntity && !livingEntity.method_37908().method_8608()) {
					livingEntity.method_6092(new class_1293(class_1294.field_5908, 100, 1, false, false));
				}
			}
			if (Math.random() < 0.03) {
				if (entity instanceof class_1309 livingEntity && !livingEntity.method_37908().method_8608()) {
					livingEntity.method_6092(new class_1293(class_1294.field_5920, 100, 1, false, false));
				}
			}
		}
	}
}
