/*
 * Generates patches of ICELA_RANK columns, and only inside theabyss:frost_world. Callers must
 * invoke feature() before reading CONFIGURED_FEATURE or PLACED_FEATURE. That call creates this
 * feature, builds a configured random patch around an inline placed block-column feature with a
 * block predicate, and wraps that patch in a placed feature with chunk-level spread rules. At
 * generation time the override checks the dimension key and hands valid calls to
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

public class IcelaRankFeature extends RandomPatchFeature {
	/**
	 * Null until feature() runs; each call swaps in fresh objects.
	 */
	public static IcelaRankFeature FEATURE = null;
	public static Holder<ConfiguredFeature<RandomPatchConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new IcelaRankFeature();
		// BiasedToBottomInt(2, 4) yields column heights from 2 to 4, weighted toward 2. The
		// BlockPredicate built with ICELA_RANK's default state at offset zero gates where a column
		// may start. ICELA_RANK.get() must resolve at this point.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("theabyss:icela_rank", FEATURE, FeatureUtils.m_206470_(64,
				PlacementUtils.m_206498_(Feature.f_190875_,
						BlockColumnConfiguration.m_191224_(BiasedToBottomInt.m_146367_(2, 4),
								BlockStateProvider.m_191382_(TheabyssModBlocks.ICELA_RANK.get())),
						BlockPredicate.m_190404_(BlockPredicate.f_190393_, BlockPredicate
								.m_190399_(TheabyssModBlocks.ICELA_RANK.get().m_49966_(), BlockPos.f_121853_)))));
		// Ten candidates per chunk thinned by a rarity of 32 average 10/32 ≈ 0.31 patches, which
		// are then spread within the chunk and filtered by biome.
		PLACED_FEATURE = PlacementUtils.m_206509_("theabyss:icela_rank", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(10), RarityFilter.m_191900_(32), InSquarePlacement.m_191715_(),
						PlacementUtils.f_195354_, BiomeFilter.m_191561_()));
		return FEATURE;
	}

	private final Set<ResourceKey<Level>> generate_dimensions = Set
			.of(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("theabyss:frost_world")));

	public IcelaRankFeature() {
		super(RandomPatchConfiguration.f_67902_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<RandomPatchConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// A level outside frost_world fails here, and the patch is not attempted.
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}
}
