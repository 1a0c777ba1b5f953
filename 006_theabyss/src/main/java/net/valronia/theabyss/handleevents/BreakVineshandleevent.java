/*
 * Looks at the four neighbours beside a block position at the same y (x+1, x-1, z-1, z+1) and acts
 * on that position only when none of them has one of five listed Material constants. The block
 * itself and the blocks above and below it are never read.
 */
package net.valronia.theabyss.handleevents;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.material.Material;

public class BreakVineshandleevent {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Each neighbour is tested against the same five Material constants, so twenty inequality
		// checks must all pass. The && chain stops at the first neighbour whose material matches.
		// The double coordinates are turned into block coordinates by the BlockPos constructor for
		// every check.
		if (world.m_8055_(new BlockPos(x + 1, y, z)).m_60767_() != Material.f_76278_ && world.m_8055_(new BlockPos(x + 1, y, z)).m_60767_() != Material.f_76320_
				&& world.m_8055_(new BlockPos(x + 1, y, z)).m_60767_() != Material.f_76274_
				&& world.m_8055_(new BlockPos(x + 1, y, z)).m_60767_() != Material.f_76275_
				&& world.m_8055_(new BlockPos(x + 1, y, z)).m_60767_() != Material.f_76314_
				&& world.m_8055_(new BlockPos(x - 1, y, z)).m_60767_() != Material.f_76278_ && world.m_8055_(new BlockPos(x - 1, y, z)).m_60767_() != Material.f_76320_
				&& world.m_8055_(new BlockPos(x - 1, y, z)).m_60767_() != Material.f_76274_
				&& world.m_8055_(new BlockPos(x - 1, y, z)).m_60767_() != Material.f_76275_
				&& world.m_8055_(new BlockPos(x - 1, y, z)).m_60767_() != Material.f_76314_
				&& world.m_8055_(new BlockPos(x, y, z - 1)).m_60767_() != Material.f_76278_ && world.m_8055_(new BlockPos(x, y, z - 1)).m_60767_() != Material.f_76320_
				&& world.m_8055_(new BlockPos(x, y, z - 1)).m_60767_() != Material.f_76274_
				&& world.m_8055_(new BlockPos(x, y, z - 1)).m_60767_() != Material.f_76275_
				&& world.m_8055_(new BlockPos(x, y, z - 1)).m_60767_() != Material.f_76314_
				&& world.m_8055_(new BlockPos(x, y, z + 1)).m_60767_() != Material.f_76278_ && world.m_8055_(new BlockPos(x, y, z + 1)).m_60767_() != Material.f_76320_
				&& world.m_8055_(new BlockPos(x, y, z + 1)).m_60767_() != Material.f_76274_
				&& world.m_8055_(new BlockPos(x, y, z + 1)).m_60767_() != Material.f_76275_
				&& world.m_8055_(new BlockPos(x, y, z + 1)).m_60767_() != Material.f_76314_) {
			// Acts on the centre position, not on a neighbour, and passes false as the second
			// argument of m_46961_.
			world.m_46961_(new BlockPos(x, y, z), false);
		}
	}
}
