/*
 * Spreads TENUEM_FIRE blocks in patches within the theabyss:the_abyss dimension only. feature()
 * must build the instance before the configured feature, and the configured feature before the
 * placed one, because each wraps the previous. All three are stored statically under
 * theabyss:tenuem_fire. The overridden placement method first rejects levels outside
 * generate_dimensions by returning false. Only after that does it let RandomPatchFeature run.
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

public class TenuemFireFeature extends RandomPatchFeature {
	/**
	 * Null until feature() is invoked. Each invocation swaps in a new instance.
	 */
	public static TenuemFireFeature FEATURE = null;
	public static Holder<ConfiguredFeature<RandomPatchConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new TenuemFireFeature();
		// Wraps Feature.f_65741_ with a SimpleBlockConfiguration for TENUEM_FIRE, an empty list
		// and the value 16.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("theabyss:tenuem_fire", FEATURE,
				FeatureUtils.m_206480_(Feature.f_65741_,
						new SimpleBlockConfiguration(BlockStateProvider.m_191382_(TheabyssModBlocks.TENUEM_FIRE.get())), List.of(), 16));
		// CountPlacement of 40 with a 1-in-32 RarityFilter averages 40/32, or 1.25, surviving
		// candidates per pass, the highest among the filtered plants here. InSquarePlacement,
		// PlacementUtils.f_195352_ and BiomeFilter follow.
		PLACED_FEATURE = PlacementUtils.m_206509_("theabyss:tenuem_fire", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(40), RarityFilter.m_191900_(32), InSquarePlacement.m_191715_(), PlacementUtils.f_195352_, BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * One-element set naming theabyss:the_abyss.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("theabyss:the_abyss")));

	/**
	 * Passes RandomPatchConfiguration.f_67902_ upward. The setup of the static holders happens in
	 * feature().
	 */
	public TenuemFireFeature() {
		super(RandomPatchConfiguration.f_67902_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<RandomPatchConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// A key missing from generate_dimensions, read via m_6018_ and m_46472_, stops placement
		// with false.
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		// Placement proceeds only inside the accepted dimension.
		return super.m_142674_(context);
	}
}
