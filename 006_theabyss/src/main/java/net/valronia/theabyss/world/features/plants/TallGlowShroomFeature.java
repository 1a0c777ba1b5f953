/*
 * Places TALL_GLOW_SHROOM blocks as a patch feature that works only in the theabyss:the_abyss
 * dimension. feature() builds the feature instance, then a configured form, then a placed form,
 * registering both forms under theabyss:tall_glow_shroom. It keeps every stage in a static field.
 * At placement time the override reads the level key from the context. If that key is not in
 * generate_dimensions it returns false; otherwise it runs the inherited patch logic.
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

public class TallGlowShroomFeature extends RandomPatchFeature {
	/**
	 * Stays null until feature() runs. Repeated calls each leave a new instance here.
	 */
	public static TallGlowShroomFeature FEATURE = null;
	public static Holder<ConfiguredFeature<RandomPatchConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new TallGlowShroomFeature();
		// Same shape as the other single-block plants: Feature.f_65741_, a
		// SimpleBlockConfiguration for TALL_GLOW_SHROOM and an empty list. The final value here is
		// 1, the smallest of this group.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("theabyss:tall_glow_shroom", FEATURE,
				FeatureUtils.m_206480_(Feature.f_65741_,
						new SimpleBlockConfiguration(BlockStateProvider.m_191382_(TheabyssModBlocks.TALL_GLOW_SHROOM.get())), List.of(), 1));
		// CountPlacement gives 20 candidates and RarityFilter keeps each with chance 1/32. That
		// averages 20/32, or 0.625, per pass. PlacementUtils.f_195352_ and BiomeFilter come after
		// InSquarePlacement.
		PLACED_FEATURE = PlacementUtils.m_206509_("theabyss:tall_glow_shroom", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(20), RarityFilter.m_191900_(32), InSquarePlacement.m_191715_(), PlacementUtils.f_195352_, BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * The only accepted dimension key for this feature.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("theabyss:the_abyss")));

	/**
	 * The parent receives RandomPatchConfiguration.f_67902_. Nothing else is set up at
	 * construction.
	 */
	public TallGlowShroomFeature() {
		super(RandomPatchConfiguration.f_67902_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<RandomPatchConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// Any level whose key from m_6018_ and m_46472_ is not in the set ends placement with
		// false.
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		// Reached only in theabyss:the_abyss, and returns the parent's result unchanged.
		return super.m_142674_(context);
	}
}
