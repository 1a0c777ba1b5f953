/*
 * Sets up a random-patch world feature that grows short columns of the LUNGO_RANK block, only in
 * the theabyss:the_abyss level. The static feature() creates the instance, registers a configured
 * patch as theabyss:lungo_rank, and builds a placed feature on that holder, keeping all three in
 * static fields. Generation calls the override, which checks the level key before running the
 * parent patch logic.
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

public class LungoRankFeature extends RandomPatchFeature {
	/**
	 * Null until feature() is called; callers must run feature() before reading this field or the
	 * two holders, and each call replaces all three.
	 */
	public static LungoRankFeature FEATURE = null;
	public static Holder<ConfiguredFeature<RandomPatchConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new LungoRankFeature();
		// Each patch attempt places a column instead of a single block: its height comes from
		// BiasedToBottomInt over 2 to 4, weighted toward 2, and it is gated by a block predicate
		// built from the same block's state; 6 is passed to the patch builder alongside it.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("theabyss:lungo_rank", FEATURE, FeatureUtils.m_206470_(6, PlacementUtils.m_206498_(Feature.f_190875_, BlockColumnConfiguration.m_191224_(BiasedToBottomInt.m_146367_(2, 4), BlockStateProvider.m_191382_(TheabyssModBlocks.LUNGO_RANK.get())), BlockPredicate.m_190404_(BlockPredicate.f_190393_, BlockPredicate.m_190399_(TheabyssModBlocks.LUNGO_RANK.get().m_49966_(), BlockPos.f_121853_)))));
		// The count gives 20 candidates and the 1-in-32 rarity filter keeps each one
		// independently, so on average 20 / 32 = 0.625 patches per chunk; the height step used
		// here differs from the one in the flower patch.
		PLACED_FEATURE = PlacementUtils.m_206509_("theabyss:lungo_rank", CONFIGURED_FEATURE, List.of(CountPlacement.m_191628_(20), RarityFilter.m_191900_(32), InSquarePlacement.m_191715_(), PlacementUtils.f_195354_, BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Holds a single key, so no other level gets these columns.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("theabyss:the_abyss")));

	public LungoRankFeature() {
		super(RandomPatchConfiguration.f_67902_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<RandomPatchConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// A false return means nothing was placed; only the listed abyss key reaches the
		// superclass.
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}
}
