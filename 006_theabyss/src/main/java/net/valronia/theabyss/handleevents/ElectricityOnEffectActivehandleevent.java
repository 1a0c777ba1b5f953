/*
 * Each call emits ten ELECTRICITY_ANIMATED particles at the point on a server level. It applies a
 * 30-tick, amplifier 1 MobEffects.f_19597_ instance, with both boolean flags false, to living
 * entities. It deals damage that grows with the ELECTRICITY effect's amplifier and shrinks with
 * m_21230_. About one call in twenty also plays the theabyss:spell_of_elec sound.
 */
package net.valronia.theabyss.handleevents;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.init.TheabyssModParticleTypes;

public class ElectricityOnEffectActivehandleevent {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (world instanceof ServerLevel _level)
			_level.m_8767_((SimpleParticleType) (TheabyssModParticleTypes.ELECTRICITY_ANIMATED.get()), x, y, z, 10, 0.1, 1, 0.1, 0.02);
		if (entity instanceof LivingEntity _entity)
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 1, false, false));
		// Division binds before subtraction, so damage is 1 + amplifier - m_21230_/6.5. With
		// amplifier 2 and m_21230_ 13 this gives 1 + 2 - 2 = 1. A non-living entity always takes
		// 1.
		entity.m_6469_(DamageSource.f_19319_,
				(float) (1 + (((entity instanceof LivingEntity _livEnt18 && _livEnt18.m_21023_((TheabyssModMobEffects.ELECTRICITY.get())))
						? ((LivingEntity) entity).m_21124_(TheabyssModMobEffects.ELECTRICITY.get()).m_19564_()
						: 0) - (entity instanceof LivingEntity _livEnt19 ? _livEnt19.m_21230_() : 0) / 6.5)));
		// Math.random() < 0.05 lets the sound through on roughly 5% of calls.
		if (Math.random() < 0.05) {
			if (world instanceof Level _level) {
				// When m_5776_ is false, the sound goes through m_5594_ with a null first
				// argument. Otherwise m_7785_ plays it at the exact double coordinates with false
				// as its last argument.
				if (!_level.m_5776_()) {
					_level.m_5594_(null, new BlockPos(x, y, z),
							(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("theabyss:spell_of_elec"))), SoundSource.HOSTILE, 1.2f, 1);
				} else {
					_level.m_7785_(x, y, z, (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("theabyss:spell_of_elec"))), SoundSource.HOSTILE, 1.2f,
							1, false);
				}
			}
		}
	}
}
