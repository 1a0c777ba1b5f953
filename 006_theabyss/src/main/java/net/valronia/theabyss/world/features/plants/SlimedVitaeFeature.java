/*
 * Places short columns of the SLIMED_VITAE block as a patch feature, limited to the
 * theabyss:the_abyss dimension. feature() makes one instance and chains it into a configured
 * feature and a placed feature that share the id theabyss:slimed_vitae. Each of these is kept in a
 * static field. During generation, the overridden method compares the level's key with
 * generate_dimensions. Only when the key matches does it let RandomPatchFeature place anything.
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

public class SlimedVitaeFeature extends RandomPatchFeature {
	/**
	 * Assigned only by feature(). It stays null if that method is never called, and so do the two
	 * holders below.
	 */
	public static SlimedVitaeFeature FEATURE = null;
	public static Holder<ConfiguredFeature<RandomPatchConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new SlimedVitaeFeature();
		// The inner feature is Feature.f_190875_ with a BlockColumnConfiguration. Its height comes
		// from BiasedToBottomInt between 2 and 4, so 2 comes up more often than 4. m_206470_ pairs
		// the value 20 with that inner feature. The inner feature's BlockPredicate joins f_190393_
		// with a check built from the vitae state from m_49966_ at BlockPos.f_121853_.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("theabyss:slimed_vitae", FEATURE,
				FeatureUtils.m_206470_(20, PlacementUtils.m_206498_(Feature.f_190875_,
						BlockColumnConfiguration.m_191224_(BiasedToBottomInt.m_146367_(2, 4), BlockStateProvider.m_191382_(TheabyssModBlocks.SLIMED_VITAE.get())),
						BlockPredicate.m_190404_(BlockPredicate.f_190393_, BlockPredicate.m_190399_((TheabyssModBlocks.SLIMED_VITAE.get()).m_49966_(), BlockPos.f_121853_)))));
		// CountPlacement gives 30 candidates, then RarityFilter keeps each with a 1 in 32 chance.
		// That leaves on average 30/32, about 0.94, per pass. InSquarePlacement,
		// PlacementUtils.f_195354_ and BiomeFilter then act on the survivors.
		PLACED_FEATURE = PlacementUtils.m_206509_("theabyss:slimed_vitae", CONFIGURED_FEATURE,
				List.of(CountPlacement.m_191628_(30), RarityFilter.m_191900_(32), InSquarePlacement.m_191715_(), PlacementUtils.f_195354_, BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * A single-entry set. Adding keys here is the only change needed for this class to accept more
	 * dimensions.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("theabyss:the_abyss")));

	public SlimedVitaeFeature() {
		super(RandomPatchConfiguration.f_67902_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<RandomPatchConfiguration> context) {
		// m_159774_ yields the WorldGenLevel being generated. The key tested below is read from it
		// through m_6018_ and m_46472_.
		WorldGenLevel world = context.m_159774_();
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		// Outside the listed dimension the method has already returned false, so this delegation
		// only happens inside it.
		return super.m_142674_(context);
	}
}
