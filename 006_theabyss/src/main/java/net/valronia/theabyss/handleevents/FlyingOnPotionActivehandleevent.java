/*
 * Each call takes half of ManaUpgrade from Mana and sets the entity's motion along its yaw and
 * pitch. It zeroes f_19789_ and removes the FLYING effect once Mana is below 1.5 or m_20096_
 * reports true.
 */
package net.valronia.theabyss.handleevents;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.network.TheabyssModVariables;

public class FlyingOnPotionActivehandleevent {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			// For example, a ManaUpgrade of 4 costs 2 Mana per call, and a ManaUpgrade of 0 costs
			// nothing.
			final double _tagValue = (entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheabyssModVariables.PlayerVariables()).Mana) - (0.5
					* (entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheabyssModVariables.PlayerVariables()).ManaUpgrade));
			entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Mana = _tagValue;
				capability.syncPlayerVariables(entity);
			});
		}
		// Horizontal parts use yaw m_146908_ scaled by 1.5, and the vertical part uses pitch
		// m_146909_ scaled by 1.0. At yaw 0 and pitch 0 the vector is about (0, 0, 1.5).
		entity.m_20256_(new Vec3(1.5 * Math.sin((double) Math.toRadians(entity.m_146908_() + 180)), 1.0 * Math.sin((double) Math.toRadians(-entity.m_146909_())),
				1.5 * Math.cos((double) Math.toRadians(entity.m_146908_()))));
		entity.f_19789_ = 0;
		// Reads the value just written when the capability exists, so the drain of this call
		// already counts toward the 1.5 limit.
		if ((entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheabyssModVariables.PlayerVariables()).Mana) < 1.5) {
			for (int index0 = 0; index0 < 3; index0++) {
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_((TheabyssModMobEffects.FLYING.get()));
				entity.f_19789_ = 0;
			}
		} else if (entity.m_20096_()) {
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_((TheabyssModMobEffects.FLYING.get()));
			for (int index1 = 0; index1 < 3; index1++) {
				entity.f_19789_ = 0;
			}
		}
	}
}
