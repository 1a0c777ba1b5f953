package net.valronia.theabyss.handleevents;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class RottenFleshRandomEffecthandleevent {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Half the time nothing happens; otherwise both effects are applied together for 200 ticks
		// at amplifier 0.
		if (Math.random() < 0.5) {
			if (entity instanceof LivingEntity _entity)
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 0));
			if (entity instanceof LivingEntity _entity)
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 200, 0));
		}
	}
}
