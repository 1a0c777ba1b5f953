/*
 * Places short columns of the TESLA_RANK block as a patch feature. Unlike the other plants here,
 * it accepts only the theabyss:frost_world dimension. feature() builds the instance, a configured
 * feature around it and a placed feature around that, all stored statically under
 * theabyss:tesla_rank. At generation time, the override compares the level key against
 * generate_dimensions. It returns false on a mismatch and otherwise delegates to
 * RandomPatchFeature.
 */
package net.valronia.theabyss.world.features.plants;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.valueproviders.BiasedToBottomInt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.RandomPatchFeature;
import net.minecraft.world.level.levelgen.feature.configurations.BlockColumnConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.RarityFilter;
import net.valronia.theabyss.init.TheabyssModBlocks;

public class TeslaRankFeature extends RandomPatchFeature {
	/**
	 * Null until feature() runs, then replaced by each call.
	 */
	public static TeslaRankFeature FEATURE = null;
	public static Holder<ConfiguredFeature<RandomPatchConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new TeslaRankFeature();
		// Same column setup as SlimedVitaeFeature: Feature.f_190875_ with heights from
		// BiasedToBottomInt between 2 and 4, favouring 2. The BlockPredicate joins f_190393_ with
		// a check on the TESLA_RANK state at BlockPos.f_121853_. m_206470_ receives 64 here
		// instead of 20.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("theabyss:tesla_rank", FEATURE,
				FeatureUtils.m_206470_(64, PlacementUtils.m_206498_(Feature.f_190875_,
						BlockColumnConfiguration.m_191224_(BiasedToBottomInt.m_146367_(2, 4), BlockStateProvider.m_191382_(TheabyssModBlocks.TESLA_RANK.get())),
						BlockPredicate.m_190404_(BlockPredicate.f_190393_, BlockPredicate.m_190399_((TheabyssModBlocks.TESLA_RANK.get()).m_49966_(), BlockPos.f_121853_)))));
		// CountPlacement gives 12 candidates and RarityFilter keeps each with chance 1/32,
		// averaging 12/32, or 0.375, per pass. Like the carpet and vitae features, this uses
		// PlacementUtils.f_195354_ rather than f_195352_.
		PLACED_FEATURE = PlacementUtils.m_206509_("theabyss:tesla_rank", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(12), RarityFilter.m_191900_(32), InSquarePlacement.m_191715_(), PlacementUtils.f_195354_, BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * The key names theabyss:frost_world, so this feature never places blocks in
	 * theabyss:the_abyss.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("theabyss:frost_world")));

	/**
	 * Only forwards RandomPatchConfiguration.f_67902_ to the parent.
	 */
	public TeslaRankFeature() {
		super(RandomPatchConfiguration.f_67902_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<RandomPatchConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// A level whose key, read through m_6018_ and m_46472_, is not frost_world ends here with
		// false.
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		// Reached only in frost_world, and returns the parent's result as is.
		return super.m_142674_(context);
	}
}
