/*
 * After one tree-wide draw, the positions from m_226068_ within 2 of the first entry's m_123342_()
 * each try every horizontal neighbour. A neighbour drawing at most 0.25 and passing m_226059_
 * receives Blocks.f_50016_'s m_49966_() state. The type is registered as
 * "vigilant_forest_tree_fruit_decorator" when the class initializes.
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

public class VigilantForestFruitDecorator extends CocoaDecorator {
	public static final VigilantForestFruitDecorator INSTANCE = new VigilantForestFruitDecorator();

	public static Codec<VigilantForestFruitDecorator> codec = Codec.unit(() -> INSTANCE);
	public static TreeDecoratorType<?> tdt = new TreeDecoratorType<VigilantForestFruitDecorator>(codec);

	static {
		ForgeRegistries.TREE_DECORATOR_TYPES.register("vigilant_forest_tree_fruit_decorator", tdt);
	}

	public VigilantForestFruitDecorator() {
		// Passes 0.2f to CocoaDecorator, but the early return below tests its own 0.2f literal, so
		// changing one does not change the other.
		super(0.2f);
	}

	@Override
	protected TreeDecoratorType<?> m_6663_() {
		return tdt;
	}

	@Override
	public void m_214187_(Context context) {
		RandomSource random = context.m_226067_();
		if (random.m_188501_() >= 0.2f)
			return;
		List<BlockPos> blockpositions = context.m_226068_();
		int i = blockpositions.get(0).m_123342_();
		blockpositions.stream().filter(p -> p.m_123342_() - i <= 2).forEach(blockpos -> {
			for (Direction direction : Direction.Plane.HORIZONTAL) {
				// A draw of exactly 0.25 still places, since only values strictly above it skip.
				// This is the same random that made the gate draw above.
				if (random.m_188501_() > 0.25f)
					continue;
				Direction direction1 = direction.m_122424_();
				BlockPos blockpos2 = blockpos.m_7918_(direction1.m_122429_(), 0, direction1.m_122431_());
				if (!context.m_226059_(blockpos2))
					continue;
				context.m_226061_(blockpos2, Blocks.f_50016_.m_49966_());
			}
		});
	}
}
