/*
 * Returns true exactly when m_46861_ reports false for the block position built from the
 * coordinates.
 */
package net.valronia.theabyss.handleevents;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;

public class CaveGenCheckerhandleevent {
	public static boolean execute(LevelAccessor world, double x, double y, double z) {
		return world.m_46861_(new BlockPos(x, y, z)) == false;
	}
}
