/*
 * Hangs columns of Blocks.f_50191_'s m_49966_() state under the neighbours of a tree's m_226069_
 * positions. Each of the four sides is tried with its own draw below 0.25 and an m_226059_ check.
 * Passing sides go to addVine, which extends the column downward.
 */
package net.valronia.theabyss.world.features.treedecorators;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.treedecorators.LeaveVineDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.minecraftforge.registries.ForgeRegistries;

public class TheAbyssJungleLeaveDecorator extends LeaveVineDecorator {
	public static final TheAbyssJungleLeaveDecorator INSTANCE = new TheAbyssJungleLeaveDecorator();

	public static Codec<LeaveVineDecorator> codec = Codec.unit(() -> INSTANCE);
	public static TreeDecoratorType<?> tdt = new TreeDecoratorType<LeaveVineDecorator>(codec);

	static {
		ForgeRegistries.TREE_DECORATOR_TYPES.register("blue_jungle_tree_leave_decorator", tdt);
	}

	public TheAbyssJungleLeaveDecorator() {
		super(0.25f);
	}

	@Override
	protected TreeDecoratorType<?> m_6663_() {
		return tdt;
	}

	@Override
	public void m_214187_(Context context) {
		context.m_226069_().forEach(blockpos -> {
			BlockPos blockpos1;
			// Each side takes a fresh draw from m_226067_(), so one position can start anywhere
			// from zero to four columns. For example, draws of 0.1, 0.3, 0.2 and 0.9 start two.
			if (context.m_226067_().m_188501_() < 0.25f) {
				blockpos1 = blockpos.m_122024_();
				if (context.m_226059_(blockpos1)) {
					addVine(blockpos1, context);
				}
			}
			if (context.m_226067_().m_188501_() < 0.25f) {
				blockpos1 = blockpos.m_122029_();
				if (context.m_226059_(blockpos1)) {
					addVine(blockpos1, context);
				}
			}
			if (context.m_226067_().m_188501_() < 0.25f) {
				blockpos1 = blockpos.m_122012_();
				if (context.m_226059_(blockpos1)) {
					addVine(blockpos1, context);
				}
			}
			if (context.m_226067_().m_188501_() < 0.25f) {
				blockpos1 = blockpos.m_122019_();
				if (context.m_226059_(blockpos1)) {
					addVine(blockpos1, context);
				}
			}
		});
	}

	private static void addVine(BlockPos blockpos, Context context) {
		context.m_226061_(blockpos, Blocks.f_50191_.m_49966_());
		// The counter of 4 caps the extension at four blocks below the start. The loop also ends
		// at the first position that fails m_226059_, so a blocked spot right below leaves a
		// single block.
		int i = 4;
		blockpos = blockpos.m_7495_();
		while (context.m_226059_(blockpos) && i > 0) {
			context.m_226061_(blockpos, Blocks.f_50191_.m_49966_());
			blockpos = blockpos.m_7495_();
			--i;
		}
	}
}
