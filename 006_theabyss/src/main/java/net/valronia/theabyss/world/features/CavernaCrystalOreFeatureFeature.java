/*
 * Crystal-patch feature. It is decoded with optional tries and spreads and a required placed
 * feature. It places nothing unless CaveMossGenEvents accepts the origin's height, and it then
 * passes its fields unchanged to CaveCrystalPatch.place, which runs the feature at scattered
 * offsets.
 */
package net.valronia.theabyss.world.features;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.class_2338;
import net.minecraft.class_2794;
import net.minecraft.class_2975;
import net.minecraft.class_5281;
import net.minecraft.class_5699;
import net.minecraft.class_5819;
import net.minecraft.class_6796;
import net.minecraft.class_6880;
import net.valronia.theabyss.events.CaveMossGenEvents;

public record CavernaCrystalOreFeatureFeature(int tries, int xzSpread, int ySpread, class_6880<class_6796> feature)
		implements AbyssFeature.Config {

	/**
	 * Missing tries, xz_spread and y_spread fall back to CaveCrystalPatch's defaults of 128, 7 and
	 * 3.
	 */
	public static final MapCodec<CavernaCrystalOreFeatureFeature> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(class_5699.field_33442.optionalFieldOf("tries", CaveCrystalPatch.DEFAULT_TRIES).forGetter(CavernaCrystalOreFeatureFeature::tries), class_5699.field_33441.optionalFieldOf("xz_spread", CaveCrystalPatch.DEFAULT_XZ_SPREAD).forGetter(CavernaCrystalOreFeatureFeature::xzSpread), class_5699.field_33441.optionalFieldOf("y_spread", CaveCrystalPatch.DEFAULT_Y_SPREAD).forGetter(CavernaCrystalOreFeatureFeature::ySpread), class_6796.field_35730.fieldOf("feature").forGetter(CavernaCrystalOreFeatureFeature::feature)).apply(i, CavernaCrystalOreFeatureFeature::new));

	@Override
	public MapCodec<CavernaCrystalOreFeatureFeature> codec() {
		return CODEC;
	}

	/**
	 * Delegates to the wrapped placed feature for the features it contains.
	 */
	public Stream<class_2975<?, ?>> method_30649() {
		return feature.comp_349().method_39643();
	}

	@Override
	public boolean place(class_5281 level, class_2794 chunkGenerator, class_5819 random, class_2338 origin) {
		// Only place where CaveMossGenEvents allows it for the origin's height.
		if (!CaveMossGenEvents.execute(origin.method_10264())) {
			return false;
		}
		return CaveCrystalPatch.place(tries, xzSpread, ySpread, feature, level, chunkGenerator, random, origin);
	}

}
