/*
 * Generates patches of TALL_RUB_SHROOM, restricted to the theabyss:the_abyss dimension. feature()
 * makes a new instance, builds a configured feature from it and a placed feature from that, and
 * shares the id theabyss:tall_rub_shroom. All three are stored in public static fields. When
 * generation calls the overridden method, the method checks the level's key against a one-element
 * set. It places nothing on a mismatch and otherwise hands the context to RandomPatchFeature.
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

public class TallRubShroomFeature extends RandomPatchFeature {
	/**
	 * Written only by feature(). It is null beforehand and replaced on each call.
	 */
	public static TallRubShroomFeature FEATURE = null;
	public static Holder<ConfiguredFeature<RandomPatchConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new TallRubShroomFeature();
		// Feature.f_65741_ with a SimpleBlockConfiguration for TALL_RUB_SHROOM, an empty list and
		// the value 64. These match SralaShroomFeature apart from the block.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("theabyss:tall_rub_shroom", FEATURE,
				FeatureUtils.m_206480_(Feature.f_65741_,
						new SimpleBlockConfiguration(BlockStateProvider.m_191382_(TheabyssModBlocks.TALL_RUB_SHROOM.get())), List.of(), 64));
		// CountPlacement with 4 and a RarityFilter of 32 give on average 4/32, or 0.125,
		// candidates per pass. This makes it the sparsest of the filtered plants here. The list
		// then applies InSquarePlacement, PlacementUtils.f_195352_ and BiomeFilter.
		PLACED_FEATURE = PlacementUtils.m_206509_("theabyss:tall_rub_shroom", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(4), RarityFilter.m_191900_(32), InSquarePlacement.m_191715_(), PlacementUtils.f_195352_, BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Single accepted dimension. Every other key makes the override return false.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("theabyss:the_abyss")));

	/**
	 * Only forwards RandomPatchConfiguration.f_67902_ to the parent. The static fields are
	 * untouched here.
	 */
	public TallRubShroomFeature() {
		super(RandomPatchConfiguration.f_67902_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<RandomPatchConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// The key comes from the generation level via m_6018_ and m_46472_, and is tested before
		// any placement work starts.
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		// Whatever RandomPatchFeature returns is passed straight back.
		return super.m_142674_(context);
	}
}
