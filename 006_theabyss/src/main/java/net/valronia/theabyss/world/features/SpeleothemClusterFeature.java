/*
 * A group of speleothems: count tries at random air spots within spread blocks of the origin
 * (horizontally, and half as far vertically), each growing one SpeleothemFeature column of the
 * configured block. Placement succeeds when at least one column was set.
 */
package net.valronia.theabyss.world.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_5281;
import net.minecraft.class_5819;

public record SpeleothemClusterFeature(class_2680 block, int count, int spread, int minLength, int maxLength, int search)
		implements AbyssFeature.Config {

	public static final MapCodec<SpeleothemClusterFeature> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
			class_2680.field_24734.fieldOf("block").forGetter(SpeleothemClusterFeature::block),
			Codec.INT.optionalFieldOf("count", 8).forGetter(SpeleothemClusterFeature::count),
			Codec.INT.optionalFieldOf("spread", 6).forGetter(SpeleothemClusterFeature::spread),
			Codec.INT.optionalFieldOf("min_length", 1).forGetter(SpeleothemClusterFeature::minLength),
			Codec.INT.optionalFieldOf("max_length", 5).forGetter(SpeleothemClusterFeature::maxLength),
			Codec.INT.optionalFieldOf("search", 12).forGetter(SpeleothemClusterFeature::search)
	).apply(i, SpeleothemClusterFeature::new));

	@Override
	public MapCodec<SpeleothemClusterFeature> codec() {
		return CODEC;
	}

	@Override
	public boolean place(class_5281 level, class_2794 chunkGenerator, class_5819 random, class_2338 origin) {
		int placed = 0;
		int vertical = Math.max(1, spread / 2);
		for (int n = 0; n < count; n++) {
			class_2338 at = origin.method_10069(random.method_43048(2 * spread + 1) - spread,
					random.method_43048(2 * vertical + 1) - vertical, random.method_43048(2 * spread + 1) - spread);
			placed += SpeleothemFeature.grow(level, random, at, block, minLength, maxLength, search);
		}
		return placed > 0;
	}
}
