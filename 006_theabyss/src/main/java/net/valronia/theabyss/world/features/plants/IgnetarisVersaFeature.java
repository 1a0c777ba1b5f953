/*
 * Builds patches of IGNETARIS_VERSA block columns and gates them to the theabyss:the_abyss
 * dimension. feature() must be called before the static holders are used. It constructs the
 * feature, then a configured random patch whose entries are an inline placed block-column feature
 * filtered by a block predicate, then a placed feature with its chunk spread rules. The configured
 * feature wraps this subclass, so generation always reaches the dimension check in the override
 * before RandomPatchFeature runs.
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

/**
 * 
 * This feature spawns columns of Ignetaris Versa in the Abyss.
 *
 */
public class IgnetarisVersaFeature extends RandomPatchFeature {
	/**
	 * Null until feature() assigns them; each call replaces all three.
	 */
	public static IgnetarisVersaFeature FEATURE = null;
	public static Holder<ConfiguredFeature<RandomPatchConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new IgnetarisVersaFeature();	
		// The patch argument is 20 here, against 64 in IceRankFeature, which uses the same helper.
		// Column height is BiasedToBottomInt(2, 4): 2 to 4 blocks, tending toward 2.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("theabyss:ignetaris_versa", FEATURE, FeatureUtils.m_206470_(20,
				PlacementUtils.m_206498_(Feature.f_190875_,
						BlockColumnConfiguration.m_191224_(BiasedToBottomInt.m_146367_(2, 4),
								BlockStateProvider.m_191382_(TheabyssModBlocks.IGNETARIS_VERSA.get())),
						BlockPredicate.m_190404_(BlockPredicate.f_190393_, BlockPredicate
								.m_190399_(TheabyssModBlocks.IGNETARIS_VERSA.get().m_49966_(), BlockPos.f_121853_)))));
		// A count of 10 with a rarity of 32 averages 10/32 ≈ 0.31 patch origins per chunk.
		PLACED_FEATURE = PlacementUtils.m_206509_("theabyss:ignetaris_versa", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(10), RarityFilter.m_191900_(32), InSquarePlacement.m_191715_(),
						PlacementUtils.f_195354_, BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Holds one key, compared by equality with the generating level's dimension.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set
			.of(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("theabyss:the_abyss")));

	public IgnetarisVersaFeature() {
		super(RandomPatchConfiguration.f_67902_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<RandomPatchConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// Any dimension other than the_abyss gets false and no blocks.
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}
}
