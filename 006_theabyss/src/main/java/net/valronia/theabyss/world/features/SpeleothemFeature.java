/*
 * One speleothem: a column of the configured block hanging from a cave ceiling or rising from a
 * cave floor, whichever the origin reaches first. place() looks up from the origin through air for
 * a ceiling within search blocks and grows a stalactite down from it; failing that it looks down
 * for a floor and grows a stalagmite up. The length is drawn from min_length..max_length and the
 * column stops early at the first non-air block, so it never cuts into rock or the opposite side.
 */
package net.valronia.theabyss.world.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_5281;
import net.minecraft.class_5819;

public record SpeleothemFeature(class_2680 block, int minLength, int maxLength, int search) implements AbyssFeature.Config {

	public static final MapCodec<SpeleothemFeature> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
			class_2680.field_24734.fieldOf("block").forGetter(SpeleothemFeature::block),
			Codec.INT.optionalFieldOf("min_length", 2).forGetter(SpeleothemFeature::minLength),
			Codec.INT.optionalFieldOf("max_length", 6).forGetter(SpeleothemFeature::maxLength),
			Codec.INT.optionalFieldOf("search", 12).forGetter(SpeleothemFeature::search)
	).apply(i, SpeleothemFeature::new));

	@Override
	public MapCodec<SpeleothemFeature> codec() {
		return CODEC;
	}

	@Override
	public boolean place(class_5281 level, class_2794 chunkGenerator, class_5819 random, class_2338 origin) {
		return grow(level, random, origin, block, minLength, maxLength, search) > 0;
	}

	/**
	 * Grows one speleothem from origin and returns how many blocks it set. origin must be air;
	 * the length bound clamps to 1 when max is below min, so the length is then always min.
	 */
	static int grow(class_5281 level, class_5819 random, class_2338 origin, class_2680 block, int min, int max, int search) {
		if (!level.method_8320(origin).method_26215())
			return 0;
		int length = min + random.method_43048(Math.max(1, max - min + 1));
		class_2338 ceiling = surface(level, origin, class_2350.field_11036, search);
		if (ceiling != null)
			return column(level, ceiling.method_10074(), class_2350.field_11033, block, length);
		class_2338 floor = surface(level, origin, class_2350.field_11033, search);
		if (floor != null)
			return column(level, floor.method_10084(), class_2350.field_11036, block, length);
		return 0;
	}

	/** The first solid block from origin along dir within search steps, or null. */
	private static class_2338 surface(class_5281 level, class_2338 origin, class_2350 dir, int search) {
		class_2338 at = origin;
		for (int step = 0; step < search; step++) {
			at = at.method_10093(dir);
			if (at.method_10264() <= level.method_31607() || at.method_10264() >= level.method_31600())
				return null;
			class_2680 state = level.method_8320(at);
			if (!state.method_26215())
				return state.method_26227().method_15769() ? at : null;
		}
		return null;
	}

	private static int column(class_5281 level, class_2338 start, class_2350 dir, class_2680 block, int length) {
		int placed = 0;
		class_2338 at = start;
		for (int n = 0; n < length && level.method_8320(at).method_26215(); n++) {
			level.method_8652(at, block, 2);
			placed++;
			at = at.method_10093(dir);
		}
		return placed;
	}
}
