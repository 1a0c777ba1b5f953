/*
 * Configuration for a crystal patch that first checks the origin height against CaveMossGenEvents
 * and then hands all placement to CaveCrystalPatch, along with its tries and spreads.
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

public record AurelCrystalOreFeatureFeature(int tries, int xzSpread, int ySpread,
                                            class_6880<class_6796> feature) implements AbyssFeature.Config {
	/**
	 * tries, xz_spread and y_spread are optional with defaults 128, 7 and 3; only the nested
	 * feature holder is required.
	 */
	public static final MapCodec<AurelCrystalOreFeatureFeature> CODEC = RecordCodecBuilder
			.mapCodec(i -> i
					.group(class_5699.field_33442.optionalFieldOf("tries", 128).forGetter(AurelCrystalOreFeatureFeature::tries),
							class_5699.field_33441.optionalFieldOf("xz_spread", 7).forGetter(AurelCrystalOreFeatureFeature::xzSpread),
							class_5699.field_33441.optionalFieldOf("y_spread", 3).forGetter(AurelCrystalOreFeatureFeature::ySpread),
							class_6796.field_35730.fieldOf("feature").forGetter(AurelCrystalOreFeatureFeature::feature))
					.apply(i, AurelCrystalOreFeatureFeature::new));

	@Override
	public MapCodec<AurelCrystalOreFeatureFeature> codec() {
		return CODEC;
	}

	@Override
	public Stream<class_2975<?, ?>> method_30649() {
		// Exposes the configured features reachable through the nested feature holder rather than
		// this config itself.
		return this.feature().comp_349().method_39643();
	}

	@Override
	public boolean place(class_5281 level, class_2794 chunkGenerator, class_5819 random, class_2338 origin) {
		// Returning false here places nothing; the origin's Y coordinate is the only input to this
		// gate.
		if (!CaveMossGenEvents.execute(origin.method_10264())) return false;
		return CaveCrystalPatch.place(tries, xzSpread, ySpread, feature, level, chunkGenerator, random, origin);
	}
}
