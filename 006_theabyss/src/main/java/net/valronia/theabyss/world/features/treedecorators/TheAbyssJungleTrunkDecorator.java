/*
 * Registers "blue_jungle_tree_trunk_decorator" on class initialization. For every position from
 * m_226068_, it sets Blocks.f_50191_'s m_49966_() state on each of the four neighbours whose
 * m_188503_(3) draw is positive and which passes m_226059_.
 */
package net.valronia.theabyss.world.features.treedecorators;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.minecraft.world.level.levelgen.feature.treedecorators.TrunkVineDecorator;
import net.minecraftforge.registries.ForgeRegistries;

public class TheAbyssJungleTrunkDecorator extends TrunkVineDecorator {
	public static final TheAbyssJungleTrunkDecorator INSTANCE = new TheAbyssJungleTrunkDecorator();

	/**
	 * The unit codec always yields INSTANCE, so every decoded configuration shares this one
	 * object.
	 */
	public static Codec<TheAbyssJungleTrunkDecorator> codec = Codec.unit(() -> INSTANCE);
	public static TreeDecoratorType<?> tdt = new TreeDecoratorType<TheAbyssJungleTrunkDecorator>(codec);

	static {
		ForgeRegistries.TREE_DECORATOR_TYPES.register("blue_jungle_tree_trunk_decorator", tdt);
	}

	@Override
	protected TreeDecoratorType<?> m_6663_() {
		return tdt;
	}

	@Override
	public void m_214187_(Context context) {
		context.m_226068_().forEach(blockpos -> {
			BlockPos blockpos1;
			// The draw happens before the m_226059_ check, so every side uses up one draw from the
			// shared RandomSource even when its neighbour cannot take a block.
			if (context.m_226067_().m_188503_(3) > 0) {
				blockpos1 = blockpos.m_122024_();
				if (context.m_226059_(blockpos1)) {
					context.m_226061_(blockpos1, Blocks.f_50191_.m_49966_());
				}
			}
			if (context.m_226067_().m_188503_(3) > 0) {
				blockpos1 = blockpos.m_122029_();
				if (context.m_226059_(blockpos1)) {
					context.m_226061_(blockpos1, Blocks.f_50191_.m_49966_());
				}
			}
			if (context.m_226067_().m_188503_(3) > 0) {
				blockpos1 = blockpos.m_122012_();
				if (context.m_226059_(blockpos1)) {
					context.m_226061_(blockpos1, Blocks.f_50191_.m_49966_());
				}
			}
			if (context.m_226067_().m_188503_(3) > 0) {
				blockpos1 = blockpos.m_122019_();
				if (context.m_226059_(blockpos1)) {
					context.m_226061_(blockpos1, Blocks.f_50191_.m_49966_());
				}
			}
		});
	}
}
