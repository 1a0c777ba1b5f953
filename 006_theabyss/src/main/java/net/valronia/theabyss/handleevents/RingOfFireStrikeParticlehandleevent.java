/*
 * Spawns three particle bursts at the given point through ServerLevel.m_8767_, doing nothing when
 * world is any other LevelAccessor.
 */
package net.valronia.theabyss.handleevents;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;

public class RingOfFireStrikeParticlehandleevent {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// The f_123755_ burst passes an int of 5 and larger double arguments than the two later
		// calls, which pass 2 each.
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123755_, (x), (y), (z), (int) 5, 0.0105, 0.05, 0.005, 0.1);
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123756_, (x), (y), (z), (int) 2, 0.005, 0.01, 0.005, 0.1);
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123744_, (x), (y), (z), (int) 2, 0.005, 0.01, 0.005, 0.1);
	}
}
