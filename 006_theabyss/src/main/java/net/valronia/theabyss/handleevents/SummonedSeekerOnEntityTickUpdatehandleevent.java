package net.valronia.theabyss.handleevents;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.valronia.theabyss.TheabyssMod;

public class SummonedSeekerOnEntityTickUpdatehandleevent {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123762_, (x), (y + 1), (z), 3, 0.01, 0.01, 0.01, 0.01);
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123755_, (x), (y + 1), (z), 1, 0.01, 0.01, 0.01, 0.01);
		// Every call queues its own task with a delay of 300, so an entity run repeatedly holds
		// many pending tasks on the same reference.
		TheabyssMod.queueServerWork(300, () -> {
			if (!entity.f_19853_.m_5776_())
				entity.m_146870_();
		});
	}
}
