/*
 * Scatters SRALA_SHROOM blocks as random patches, only in the theabyss:the_abyss dimension.
 * feature() creates the instance first, then a configured feature wrapping it, then a placed
 * feature wrapping that. It stores all three statically under the id theabyss:srala_shroom. The
 * overridden placement method acts as a gate. It returns false for any level whose key is missing
 * from generate_dimensions and otherwise defers to RandomPatchFeature.
 */
package net.valronia.theabyss.world.features.plants;

import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.RandomPatchFeature;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.RarityFilter;
import net.valronia.theabyss.init.TheabyssModBlocks;

public class SralaShroomFeature extends RandomPatchFeature {
	/**
	 * Null before feature() is called. Every call overwrites it with a fresh object.
	 */
	public static SralaShroomFeature FEATURE = null;
	public static Holder<ConfiguredFeature<RandomPatchConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new SralaShroomFeature();
		// Wraps Feature.f_65741_ with a SimpleBlockConfiguration for SRALA_SHROOM, an empty list
		// and the value 64. TallRubShroomFeature uses the same 64.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("theabyss:srala_shroom", FEATURE,
				FeatureUtils.m_206480_(Feature.f_65741_,
						new SimpleBlockConfiguration(BlockStateProvider.m_191382_(TheabyssModBlocks.SRALA_SHROOM.get())), List.of(), 64));
		// Count 6, then a 1-in-32 RarityFilter, leaves on average 6/32, about 0.19, candidates per
		// pass. This list uses PlacementUtils.f_195352_, where SlimedCarpetFeature,
		// SlimedVitaeFeature and TeslaRankFeature use f_195354_.
		PLACED_FEATURE = PlacementUtils.m_206509_("theabyss:srala_shroom", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(6), RarityFilter.m_191900_(32), InSquarePlacement.m_191715_(), PlacementUtils.f_195352_, BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * One key only. Any other dimension makes the placement method return false.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("theabyss:the_abyss")));

	/**
	 * Construction only hands RandomPatchConfiguration.f_67902_ to the parent. The static holders
	 * are filled by feature(), not here.
	 */
	public SralaShroomFeature() {
		super(RandomPatchConfiguration.f_67902_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<RandomPatchConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// Compares the key obtained through m_6018_ and m_46472_ against the set before any block
		// is touched.
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}
}
