/*
 * Grows stacked blossom or bulb rank plants on soil. place picks the plant type once, then either
 * grows a single stalk at the origin column or scatters a cluster of attempts around it. grow
 * finds the ground in a column, checks for soil and free headroom, and writes segment states from
 * bottom to top.
 */
package net.valronia.theabyss.world.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_3481;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.valronia.theabyss.block.BlossomRankBlock;
import net.valronia.theabyss.init.TheabyssModBlocks;

public record BlossomRankPatch(int minHeight, int maxHeight, float clusterChance, int clusterMin, int clusterMax,
                               int spread, float bulbChance) implements AbyssFeature.Config {
	public static final MapCodec<BlossomRankPatch> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
			Codec.intRange(1, 16).fieldOf("min_height").forGetter(BlossomRankPatch::minHeight),
			Codec.intRange(1, 16).fieldOf("max_height").forGetter(BlossomRankPatch::maxHeight),
			Codec.floatRange(0.0F, 1.0F).fieldOf("cluster_chance").forGetter(BlossomRankPatch::clusterChance),
			Codec.intRange(1, 16).fieldOf("cluster_min").forGetter(BlossomRankPatch::clusterMin),
			Codec.intRange(1, 16).fieldOf("cluster_max").forGetter(BlossomRankPatch::clusterMax),
			Codec.intRange(0, 8).fieldOf("spread").forGetter(BlossomRankPatch::spread),
			Codec.floatRange(0.0F, 1.0F).optionalFieldOf("bulb_chance", 0.0F)
					.forGetter(BlossomRankPatch::bulbChance)).apply(i, BlossomRankPatch::new));

	@Override
	public MapCodec<BlossomRankPatch> codec() {
		return CODEC;
	}

	@Override
	public boolean place(class_5281 level, class_2794 chunkGenerator, class_5819 random, class_2338 origin) {
		// The plant type is chosen once per call, so every stalk in a cluster is the same kind.
		class_2680 plant = (random.method_43057() < bulbChance ? TheabyssModBlocks.BULB_RANK
				: TheabyssModBlocks.BLOSSOM_RANK).get().method_9564();
		if (random.method_43057() >= clusterChance)
			return grow(level, random, origin.method_10263(), origin.method_10260(), plant);

		// If cluster_max is below cluster_min, the bound falls to 1 and wanted is exactly
		// cluster_min. With min 2 and max 5 the bound is 4, so wanted is 2 to 5, given up to 3 ×
		// wanted column tries.
		int wanted = clusterMin + random.method_43048(Math.max(1, clusterMax - clusterMin + 1));
		int placed = 0;
		for (int attempt = 0; attempt < wanted * 3 && placed < wanted; attempt++) {
			// spread 0 gives a bound of 1, putting every try on the origin column.
			int x = origin.method_10263() + random.method_43048(spread * 2 + 1) - spread;
			int z = origin.method_10260() + random.method_43048(spread * 2 + 1) - spread;
			if (grow(level, random, x, z, plant))
				placed++;
		}
		return placed > 0;
	}

	private static boolean free(class_2680 state) {
		// Replaceable blocks only count as free when they hold no fluid.
		return state.method_26215() || (state.method_45474() && state.method_26227().method_15769());
	}

	private boolean grow(class_5281 level, class_5819 random, int x, int z, class_2680 plant) {
		class_2338.class_2339 pos = new class_2338.class_2339(x,
				level.method_8624(class_2902.class_2903.field_13194, x, z), z);
		// Descent is capped at 48 blocks below the heightmap top and at one above the minimum
		// build height; for example, a top of 70 gives a floor of 22.
		int floor = Math.max(level.method_31607() + 1, pos.method_10264() - 48);
		while (pos.method_10264() > floor) {
			class_2680 below = level.method_8320(pos.method_10074());
			if (free(below) || below.method_26164(class_3481.field_15503))
				pos.method_10100(0, -1, 0);
			else
				break;
		}
		if (!BlossomRankBlock.isSoil(level.method_8320(pos.method_10074())))
			return false;

		// The chosen height shrinks to the free headroom. With min 2, a chosen 5 and 3 free
		// blocks, the stalk is 3 tall, while only 1 free block rejects the column.
		int height = minHeight + random.method_43048(Math.max(1, maxHeight - minHeight + 1));
		int room = 0;
		while (room < height && free(level.method_8320(pos.method_10086(room))))
			room++;
		if (room < minHeight)
			return false;
		height = room;

		for (int i = 0; i < height; i++) {
			// END is tested first, so a 1-block stalk is only END, and a 2-block one is CLOSE_END
			// then END with no START.
			BlossomRankBlock.Segment segment = i == height - 1 ? BlossomRankBlock.Segment.END
					: i == height - 2 ? BlossomRankBlock.Segment.CLOSE_END
					: i == 0 ? BlossomRankBlock.Segment.START : BlossomRankBlock.Segment.MIDDLE;
			level.method_8652(pos.method_10086(i), plant.method_11657(BlossomRankBlock.SEGMENT, segment), 2);
		}
		return true;
	}
}
