package net.valronia.theabyss.handleevents;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;

public class SeekerOnEntityTickUpdatehandleevent {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// All three calls use the point one block above the given position, and each does nothing
		// unless world is a ServerLevel.
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123762_, (x), (y + 1), (z), 3, 0.01, 0.01, 0.01, 0.05);
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123755_, (x), (y + 1), (z), 1, 0.01, 0.01, 0.01, 0.05);
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123777_, (x), (y + 1), (z), 1, 0.01, 0.01, 0.01, 0.05);
	}
}
