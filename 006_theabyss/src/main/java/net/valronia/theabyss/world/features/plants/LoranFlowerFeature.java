/*
 * Sets up a random-patch world feature that scatters the LORAN_FLOWER block and limits it to two
 * level keys. The static feature() creates the feature instance, then a configured patch
 * registered under theabyss:loran_flower, then a placed feature built on that configured holder,
 * and stores all three in static fields. At placement time the override checks the level's key
 * against the instance's set and only then hands off to the parent patch logic.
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

public class LoranFlowerFeature extends RandomPatchFeature {
	/**
	 * Stays null until feature() runs, as do the two holders below; each call to feature()
	 * overwrites all three with new objects.
	 */
	public static LoranFlowerFeature FEATURE = null;
	public static Holder<ConfiguredFeature<RandomPatchConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new LoranFlowerFeature();
		// The configured patch wraps a single-block placement of the flower's block state, with an
		// empty list and 13 as the last two arguments of the patch builder.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("theabyss:loran_flower", FEATURE, FeatureUtils.m_206480_(Feature.f_65741_, new SimpleBlockConfiguration(BlockStateProvider.m_191382_(TheabyssModBlocks.LORAN_FLOWER.get())), List.of(), 13));
		// Modifiers run in list order: the count yields 26 candidate positions, then the rarity
		// filter keeps each one with chance 1 in 32, so about 26 / 32 ≈ 0.81 survive per chunk on
		// average before the spread, height and biome steps.
		PLACED_FEATURE = PlacementUtils.m_206509_("theabyss:loran_flower", CONFIGURED_FEATURE, List.of(CountPlacement.m_191628_(26), RarityFilter.m_191900_(32), InSquarePlacement.m_191715_(), PlacementUtils.f_195356_, BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Set.of throws on duplicate elements, so listing a key twice would fail when the feature is
	 * constructed.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("theabyss:the_abyss")), Level.f_46429_);

	public LoranFlowerFeature() {
		super(RandomPatchConfiguration.f_67902_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<RandomPatchConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// Returning false places nothing: in any level whose key is neither of the two listed, the
		// parent patch code never runs.
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}
}
