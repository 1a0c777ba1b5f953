/*
 * Drops f_50191_ columns beside the positions from m_226069_. Each of the four neighbours is tried
 * on its own draw under 0.25, and accepted ones go to addVine. Class initialisation registers the
 * TreeDecoratorType from the constant codec, and m_6663_ returns it.
 */
package net.valronia.theabyss.world.features.treedecorators;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.treedecorators.LeaveVineDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.minecraftforge.registries.ForgeRegistries;

public class MudPlainsLeaveDecorator extends LeaveVineDecorator {
	public static final MudPlainsLeaveDecorator INSTANCE = new MudPlainsLeaveDecorator();
	public static Codec<LeaveVineDecorator> codec = Codec.unit(() -> INSTANCE);
	public static TreeDecoratorType<?> tdt;
	static {
		tdt = new TreeDecoratorType<>(codec);
		ForgeRegistries.TREE_DECORATOR_TYPES.register("mud_plains_tree_leave_decorator", tdt);
	}
	public MudPlainsLeaveDecorator() {
		super(0.25f);
	}
	@Override
	protected TreeDecoratorType<?> m_6663_() {
		return tdt;
	}
	@Override
	public void m_214187_(Context context) {
		// m_226067_ supplies four draws per position in a set order, and each draw is consumed
		// even when the neighbour is rejected.
		context.m_226069_().forEach(pos -> {
			if (context.m_226067_().m_188501_() < 0.25F) {
				BlockPos leavePos = pos.m_122024_();
				// A neighbour that m_226059_ rejects gets no column at all.
				if (context.m_226059_(leavePos))
					addVine(leavePos, context);
			}
			if (context.m_226067_().m_188501_() < 0.25F) {
				BlockPos leavePos = pos.m_122029_();
				if (context.m_226059_(leavePos))
					addVine(leavePos, context);
			}
			if (context.m_226067_().m_188501_() < 0.25F) {
				BlockPos leavePos = pos.m_122012_();
				if (context.m_226059_(leavePos))
					addVine(leavePos, context);
			}
			if (context.m_226067_().m_188501_() < 0.25F) {
				BlockPos leavePos = pos.m_122019_();
				if (context.m_226059_(leavePos))
					addVine(leavePos, context);
			}
		});
	}
	/**
	 * Writes pos, then walks down with m_7495_ at most four times while m_226059_ accepts. Columns
	 * therefore span one to five blocks; for example, two free positions below give three.
	 */
	private static void addVine(BlockPos pos, Context context) {
		context.m_226061_(pos, Blocks.f_50191_.m_49966_());
		int i = 4;
		for (BlockPos blockpos = pos.m_7495_(); context.m_226059_(blockpos) && i > 0; --i) {
			context.m_226061_(blockpos, Blocks.f_50191_.m_49966_());
			blockpos = blockpos.m_7495_();
		}
	}
}
