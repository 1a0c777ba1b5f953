/*
 * Sets f_50016_ states beside a tree's lowest logs, where the other fruit decorators place
 * BLARU_LEAVES. One draw per tree and one per side decide placement. Class initialisation
 * registers the TreeDecoratorType that m_6663_ returns.
 */
package net.valronia.theabyss.world.features.treedecorators;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.treedecorators.CocoaDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.minecraftforge.registries.ForgeRegistries;

public class MudPlainsFruitDecorator extends CocoaDecorator {
	public static final MudPlainsFruitDecorator INSTANCE = new MudPlainsFruitDecorator();
	public static Codec<MudPlainsFruitDecorator> codec = Codec.unit(() -> {
		return INSTANCE;
	});
	public static TreeDecoratorType<?> tdt;
	static {
		tdt = new TreeDecoratorType<>(codec);
		ForgeRegistries.TREE_DECORATOR_TYPES.register("mud_plains_tree_fruit_decorator", tdt);
	}
	public MudPlainsFruitDecorator() {
		super(0.2f);
	}
	@Override
	protected TreeDecoratorType<?> m_6663_() {
		return tdt;
	}
	@Override
	public void m_214187_(Context context) {
		RandomSource random = context.m_226067_();
		// Returns at 0.2 or above. This literal, not the super argument, sets the per-tree gate.
		if (random.m_188501_() >= 0.2F)
			return;
		List<BlockPos> logs = context.m_226068_();
		int i = (logs.get(0)).m_123342_();
		// The first log's m_123342_ is the baseline, so the list must be non-empty; a baseline of
		// 10 keeps logs up to 12.
		logs.stream().filter(log -> log.m_123342_() - i <= 2).forEach(log -> {
			for (Direction dir : Direction.Plane.HORIZONTAL) {
				if (random.m_188501_() <= 0.25F) {
					Direction opposite = dir.m_122424_();
					// The zero y offset keeps the target level with the log.
					BlockPos pos = log.m_7918_(opposite.m_122429_(), 0, opposite.m_122431_());
					if (context.m_226059_(pos)) {
						context.m_226061_(pos, Blocks.f_50016_.m_49966_());
					}
				}
			}
		});
	}
}
