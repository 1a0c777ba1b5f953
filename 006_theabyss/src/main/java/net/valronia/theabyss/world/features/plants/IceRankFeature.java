/*
 * Grows short columns of ICE_RANK blocks in patches, restricted to the theabyss:frost_world
 * dimension. Unlike the single-block features, the configured feature here is a random patch whose
 * entries are an inline placed block-column feature guarded by a block predicate. feature() builds
 * the instance, the configured feature and the placed feature in that order, each wrapping the
 * previous one, so it must run before the holders are read. The override then rejects other
 * dimensions before RandomPatchFeature places anything.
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

public class IceRankFeature extends RandomPatchFeature {
	public static IceRankFeature FEATURE = null;
	public static Holder<ConfiguredFeature<RandomPatchConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new IceRankFeature();
		// Column height comes from BiasedToBottomInt(2, 4), so each column is 2 to 4 blocks tall,
		// with shorter columns more likely. Each column is also filtered by a BlockPredicate built
		// from a preset and ICE_RANK's default state at the zero offset.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("theabyss:ice_rank", FEATURE, FeatureUtils.m_206470_(64,
				PlacementUtils.m_206498_(Feature.f_190875_,
						BlockColumnConfiguration.m_191224_(BiasedToBottomInt.m_146367_(2, 4),
								BlockStateProvider.m_191382_(TheabyssModBlocks.ICE_RANK.get())),
						BlockPredicate.m_190404_(BlockPredicate.f_190393_, BlockPredicate
								.m_190399_(TheabyssModBlocks.ICE_RANK.get().m_49966_(), BlockPos.f_121853_)))));
		// A count of 10 followed by a rarity of 32 gives on average 10/32 ≈ 0.31 patch origins per
		// chunk, about one every three chunks.
		PLACED_FEATURE = PlacementUtils.m_206509_("theabyss:ice_rank", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(10), RarityFilter.m_191900_(32), InSquarePlacement.m_191715_(),
						PlacementUtils.f_195354_, BiomeFilter.m_191561_()));
		return FEATURE;
	}

	private final Set<ResourceKey<Level>> generate_dimensions = Set
			.of(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("theabyss:frost_world")));

	public IceRankFeature() {
		super(RandomPatchConfiguration.f_67902_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<RandomPatchConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// Returns false and generates nothing in any dimension other than frost_world.
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}
}
