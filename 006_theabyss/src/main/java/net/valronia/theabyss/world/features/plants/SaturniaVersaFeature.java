/*
 * Sets up a random-patch world feature that scatters single SATURNIA_VERSA blocks and allows two
 * level keys. feature() creates the instance, registers a configured patch as
 * theabyss:saturnia_versa and a placed feature built on that holder, and stores all three
 * statically. The placement override checks the current level's key against the set before
 * delegating to the parent patch logic.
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

public class SaturniaVersaFeature extends RandomPatchFeature {
	/**
	 * Null until feature() runs; the two holders are set in the same call and must not be read
	 * earlier.
	 */
	public static SaturniaVersaFeature FEATURE = null;
	public static Holder<ConfiguredFeature<RandomPatchConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new SaturniaVersaFeature();
		// Single-block patch of this block's state, with an empty list and 64 as the last two
		// builder arguments.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("theabyss:saturnia_versa", FEATURE, FeatureUtils.m_206480_(Feature.f_65741_, new SimpleBlockConfiguration(BlockStateProvider.m_191382_(TheabyssModBlocks.SATURNIA_VERSA.get())), List.of(), 64));
		// A count of 1 and a 1-in-32 rarity filter give one patch per 32 chunks on average.
		PLACED_FEATURE = PlacementUtils.m_206509_("theabyss:saturnia_versa", CONFIGURED_FEATURE, List.of(CountPlacement.m_191628_(1), RarityFilter.m_191900_(32), InSquarePlacement.m_191715_(), PlacementUtils.f_195352_, BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Two keys are accepted, theabyss:the_abyss and theabyss:deleted_mod_element; Set.of would
	 * throw if the same key were listed twice.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("theabyss:the_abyss")), ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("theabyss:deleted_mod_element")));

	public SaturniaVersaFeature() {
		super(RandomPatchConfiguration.f_67902_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<RandomPatchConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// Levels whose key matches neither entry get false and no placement.
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}
}
