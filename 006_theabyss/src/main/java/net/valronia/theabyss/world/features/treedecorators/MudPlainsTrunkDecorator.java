/*
 * Sets one f_50191_ state beside each position from m_226068_ on up to four sides. Each side is
 * gated by its own draw and by m_226059_. The class has no constructor of its own, and class
 * initialisation registers the TreeDecoratorType that m_6663_ returns.
 */
package net.valronia.theabyss.world.features.treedecorators;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.minecraft.world.level.levelgen.feature.treedecorators.TrunkVineDecorator;
import net.minecraftforge.registries.ForgeRegistries;

public class MudPlainsTrunkDecorator extends TrunkVineDecorator {
	public static final MudPlainsTrunkDecorator INSTANCE = new MudPlainsTrunkDecorator();
	public static Codec<MudPlainsTrunkDecorator> codec = Codec.unit(() -> {
		return INSTANCE;
	});
	public static TreeDecoratorType<?> tdt;
	static {
		tdt = new TreeDecoratorType<>(codec);
		// Executed once during class initialisation, after codec exists, since static members run
		// in textual order.
		ForgeRegistries.TREE_DECORATOR_TYPES.register("mud_plains_tree_trunk_decorator", tdt);
	}
	@Override
	protected TreeDecoratorType<?> m_6663_() {
		return tdt;
	}
	@Override
	public void m_214187_(Context context) {
		context.m_226068_().forEach(pos -> {
			// m_188503_(3) has to exceed zero. Every side draws separately, so one side's result
			// does not gate another.
			if (context.m_226067_().m_188503_(3) > 0) {
				BlockPos blockpos = pos.m_122024_();
				if (context.m_226059_(blockpos)) {
					// Only a single block is set; there is no downward extension as in addVine.
					context.m_226061_(blockpos, Blocks.f_50191_.m_49966_());
				}
			}
			if (context.m_226067_().m_188503_(3) > 0) {
				BlockPos blockpos = pos.m_122029_();
				if (context.m_226059_(blockpos)) {
					context.m_226061_(blockpos, Blocks.f_50191_.m_49966_());
				}
			}
			if (context.m_226067_().m_188503_(3) > 0) {
				BlockPos blockpos = pos.m_122012_();
				if (context.m_226059_(blockpos)) {
					context.m_226061_(blockpos, Blocks.f_50191_.m_49966_());
				}
			}
			if (context.m_226067_().m_188503_(3) > 0) {
				BlockPos blockpos = pos.m_122019_();
				if (context.m_226059_(blockpos)) {
					context.m_226061_(blockpos, Blocks.f_50191_.m_49966_());
				}
			}
		});
	}
}
