package net.valronia.theabyss.handleevents;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class TantrumOnPotionhandleevent {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Three effects at amplifier 1 for only 10 ticks each, so they lapse quickly unless this
		// runs again; both trailing flags are false.
		if (entity instanceof LivingEntity _entity)
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 10, 1, false, false));
		if (entity instanceof LivingEntity _entity)
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 10, 1, false, false));
		if (entity instanceof LivingEntity _entity)
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 10, 1, false, false));
	}
}
