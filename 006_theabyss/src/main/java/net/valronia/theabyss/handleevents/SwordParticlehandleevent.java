/*
 * Spawns two particle bursts at (x, y, z) through ServerLevel.m_8767_: 40 of END_SWORD_PT and 5 of
 * ParticleTypes.f_123755_, both with 15, 15, 15 and 0.01. A world that is not a ServerLevel gets
 * nothing.
 */
package net.valronia.theabyss.handleevents;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.valronia.theabyss.init.TheabyssModParticleTypes;

public class SwordParticlehandleevent {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (world instanceof ServerLevel _level)
			_level.m_8767_((SimpleParticleType) (TheabyssModParticleTypes.END_SWORD_PT.get()), (x), (y), (z), 40,
					15, 15, 15, 0.01);
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123755_, (x), (y), (z), 5, 15, 15, 15, 0.01);
	}
}
