/*
 * Places the structure template theabyss:test with its corner 12 blocks below the given point and
 * offset by -6 on both x and z. It does so only on a ServerLevel, and only when one of three
 * sampled positions holds Blocks.f_50016_.
 */
package net.valronia.theabyss.handleevents;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class CheckForGroundhandleevent {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Samples the column at (x-6, z-6) at heights y, y-6 and y-5; a single match is enough to
		// continue.
		if ((world.m_8055_(new BlockPos(x - 6, y, z - 6)).m_60734_() == Blocks.f_50016_ || world.m_8055_(new BlockPos(x - 6, y - 6, z - 6)).m_60734_() == Blocks.f_50016_
				|| world.m_8055_(new BlockPos(x - 6, y - 5, z - 6)).m_60734_() == Blocks.f_50016_)) {
			// On any level that is not a ServerLevel, nothing is placed.
			if (world instanceof ServerLevel _level) {
				StructureTemplate template = (_level.m_215082_()).m_230359_(new ResourceLocation("theabyss", "test"));
				// The template lookup can return null, and then nothing is placed.
				if (template != null) {
					// Both BlockPos arguments are the same position, with no rotation or mirror,
					// the level's random source and flag value 3. For example, from (100, 64, 100)
					// the template is placed at (94, 52, 94).
					template.m_230328_(_level, new BlockPos(x - 6, y - 12, z - 6),
							new BlockPos(x - 6, y - 12, z - 6), new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false),
							_level.f_46441_, 3);
				}
			}
		}
	}
}
