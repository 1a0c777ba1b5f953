/*
 * Gives a living entity a MobEffectInstance of MobEffects.f_19596_ with 60 and an amplifier equal
 * to ArmorPotionLevel from its variables capability. That value is cast to int, the added 0
 * changes nothing, and both flags are false. Non-living or null entities are left alone.
 */
package net.valronia.theabyss.handleevents;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.valronia.theabyss.network.TheabyssModVariables;

public class UnoritheArmorLeggingsAbilityhandleevent {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity)
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60,
					(int) ((0) + (entity.getCapability(TheabyssModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new TheabyssModVariables.PlayerVariables())).ArmorPotionLevel),
					false, false));
	}
}
