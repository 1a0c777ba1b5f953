/*
 * Spawn condition that is true when the block at the position is one of six mod blocks:
 * BLARU_MOSS, STONE, DIRT, ROMA_MUD, ROMA_MUD_2 or COBBLE_STONE.
 */
package net.valronia.theabyss.handleevents;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.valronia.theabyss.init.TheabyssModBlocks;

public class EntitySpawnConditionhandleevent {
	public static boolean execute(LevelAccessor world, double x, double y, double z) {
		// Each alternative reads the block again, and the first match ends the check.
		return world.m_8055_(new BlockPos(x, y, z)).m_60734_() == TheabyssModBlocks.BLARU_MOSS.get() || world.m_8055_(new BlockPos(x, y, z)).m_60734_() == TheabyssModBlocks.STONE.get()
				|| world.m_8055_(new BlockPos(x, y, z)).m_60734_() == TheabyssModBlocks.DIRT.get() || world.m_8055_(new BlockPos(x, y, z)).m_60734_() == TheabyssModBlocks.ROMA_MUD.get()
				|| world.m_8055_(new BlockPos(x, y, z)).m_60734_() == TheabyssModBlocks.ROMA_MUD_2.get() || world.m_8055_(new BlockPos(x, y, z)).m_60734_() == TheabyssModBlocks.COBBLE_STONE.get();
	}
}
