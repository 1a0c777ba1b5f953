/*
 * Drains mana before moving the entity, so the removal test at the end sees the drained value.
 * Mana is not clamped and can drop below zero before the effect ends.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.SomniumUpgrades;

/**
 * Per-tick Flying effect: drains mana, pushes the entity along its look direction and clears its
 * fall distance. The effect is removed once mana drops below 1.5 or the entity is on the ground.
 */
public class FlyingOnPotionActiveEvents {
	public static void execute(class_1297 entity) {
		if (entity == null)
			return;
		TheabyssModVariables.PlayerVariables vars = TheabyssModVariables.getPlayerVariables(entity);
		// The drain is scaled by the Somnium upgrade cost factor.
		double newMana = vars.Mana - 0.5 * SomniumUpgrades.costFactor(vars);
		TheabyssModVariables.updatePlayerVariables(entity, capability -> {
			capability.Mana = newMana;
			capability.syncPlayerVariables(entity);
		});
		// Velocity is replaced, not added to. Yaw sets a horizontal push of 1.5 and pitch sets the
		// vertical speed to sin(-pitch), so looking straight up (pitch -90) gives 1.
		entity.method_18799(new class_243(Math.sin(Math.toRadians(entity.method_36454() + 180)) * 1.5, Math.sin(Math.toRadians(-entity.method_36455())), Math.cos(Math.toRadians(entity.method_36454())) * 1.5));
		// Flagged only on the server, marking the new velocity for sending to the client.
		if (!entity.method_37908().method_8608())
			entity.field_6037 = true;
		entity.field_6017 = 0;
		if (entity.method_37908() instanceof class_3218 serverLevel) {
			RingVisuals.slideTick(serverLevel, entity);
		}
		// Mana is read again here, after the update above has stored the drained value.
		if (TheabyssModVariables.getPlayerVariables(entity).Mana < 1.5 || entity.method_24828()) {
			if (entity instanceof class_1309 livingEntity)
				livingEntity.method_6016(TheabyssModMobEffects.FLYING.getDelegate());
			entity.field_6017 = 0;
		}
	}
}
