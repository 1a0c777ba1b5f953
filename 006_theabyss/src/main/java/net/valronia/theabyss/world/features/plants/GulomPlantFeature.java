/*
 * Scatters patches of GULOM_PLANT blocks, but only in the theabyss:the_abyss dimension. feature()
 * builds three objects and stores each in a static: the instance, a configured feature using a
 * single-block configuration, and a placed feature with its spread rules. The configured feature
 * wraps this subclass, so every placement goes through the override, which rejects other
 * dimensions before RandomPatchFeature runs.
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

public class GulomPlantFeature extends RandomPatchFeature {
	/**
	 * These stay null until feature() runs, and a second call replaces all three with new objects.
	 */
	public static GulomPlantFeature FEATURE = null;
	public static Holder<ConfiguredFeature<RandomPatchConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new GulomPlantFeature();
		// GULOM_PLANT.get() must already resolve when this runs.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_(
				"theabyss:gulom_plant", FEATURE, FeatureUtils.m_206480_(Feature.f_65741_,
						new SimpleBlockConfiguration(BlockStateProvider.m_191382_((TheabyssModBlocks.GULOM_PLANT.get()))),
						List.of(), 64));
		// A count of 6 followed by a rarity filter of 32 gives on average 6/32 ≈ 0.19 patches per
		// chunk, roughly one chunk in five.
		PLACED_FEATURE = PlacementUtils.m_206509_("theabyss:gulom_plant", CONFIGURED_FEATURE, List.of(
				CountPlacement.m_191628_(6), RarityFilter.m_191900_(32), InSquarePlacement.m_191715_(),
				PlacementUtils.f_195352_, BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Compared by key equality against the dimension being generated.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set
			.of(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("theabyss:the_abyss")));

	
	public GulomPlantFeature() {
		super(RandomPatchConfiguration.f_67902_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<RandomPatchConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// Returning false places nothing when the level's dimension key is not the_abyss.
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}
}
