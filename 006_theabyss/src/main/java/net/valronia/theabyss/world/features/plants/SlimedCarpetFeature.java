/*
 * Places patches of the SLIMED_CARPET block, but only in the theabyss:the_abyss dimension.
 * feature() creates one instance and builds a configured feature from it. It then builds a placed
 * feature from that configured feature, using the same id for both, and stores all three in static
 * fields. At generation time the overridden method compares the current level's key against a
 * one-entry set. It then either stops with false or passes the context to RandomPatchFeature.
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
import net.valronia.theabyss.init.TheabyssModBlocks;

public class SlimedCarpetFeature extends RandomPatchFeature {
	/**
	 * Null until feature() runs. Each later call replaces it with a new instance, so any reference
	 * taken earlier points to the old object.
	 */
	public static SlimedCarpetFeature FEATURE = null;
	public static Holder<ConfiguredFeature<RandomPatchConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	/**
	 * The three assignments depend on each other in order: CONFIGURED_FEATURE is built from
	 * FEATURE, and PLACED_FEATURE from CONFIGURED_FEATURE. The block is read through
	 * TheabyssModBlocks at call time, so it must be obtainable when this runs.
	 */
	public static Feature<?> feature() {
		FEATURE = new SlimedCarpetFeature();
		// The inner configuration wraps Feature.f_65741_ with a SimpleBlockConfiguration. That
		// configuration uses a state provider made from the carpet block, an empty list and the
		// value 12.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("theabyss:slimed_carpet", FEATURE,
				FeatureUtils.m_206480_(Feature.f_65741_,
						new SimpleBlockConfiguration(BlockStateProvider.m_191382_(TheabyssModBlocks.SLIMED_CARPET.get())), List.of(), 12));
		// Modifiers apply in list order: CountPlacement with 4, InSquarePlacement,
		// PlacementUtils.f_195354_, then BiomeFilter. This is the only plant feature here with no
		// RarityFilter, so none of its 4 candidates is thinned by chance.
		PLACED_FEATURE = PlacementUtils.m_206509_("theabyss:slimed_carpet", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(4), InSquarePlacement.m_191715_(), PlacementUtils.f_195354_, BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Holds exactly one dimension key. The check below skips generation everywhere else.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("theabyss:the_abyss")));

	public SlimedCarpetFeature() {
		super(RandomPatchConfiguration.f_67902_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<RandomPatchConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// Returning false places nothing for this attempt. The parent logic runs only when the key
		// read through m_6018_ and m_46472_ is in generate_dimensions.
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		// The result is whatever RandomPatchFeature reports for this context.
		return super.m_142674_(context);
	}
}
