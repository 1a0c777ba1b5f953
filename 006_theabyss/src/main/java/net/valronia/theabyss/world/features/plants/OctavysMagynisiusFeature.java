/*
 * Sets up a random-patch world feature that grows columns of the OCTAVYS_MAGYNISIUS block in the
 * theabyss:the_abyss level. feature() creates the instance, registers a configured patch as
 * theabyss:octavys_magynisius and a placed feature built on it, and stores all three statically.
 * During generation the override filters by level key and then delegates to the parent patch
 * placement.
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

public class OctavysMagynisiusFeature extends RandomPatchFeature {
	/**
	 * Null until feature() is called; that call must come before either holder is read, and a
	 * second call replaces all three.
	 */
	public static OctavysMagynisiusFeature FEATURE = null;
	public static Holder<ConfiguredFeature<RandomPatchConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new OctavysMagynisiusFeature();
		// Each patch attempt places a column whose height BiasedToBottomInt draws from 2 to 4,
		// leaning toward 2, behind a block predicate built from this block's state; 64 is passed
		// to the patch builder, compared with 6 for the lungo rank columns.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("theabyss:octavys_magynisius", FEATURE, FeatureUtils.m_206470_(64, PlacementUtils.m_206498_(Feature.f_190875_, BlockColumnConfiguration.m_191224_(BiasedToBottomInt.m_146367_(2, 4), BlockStateProvider.m_191382_(TheabyssModBlocks.OCTAVYS_MAGYNISIUS.get())), BlockPredicate.m_190404_(BlockPredicate.f_190393_, BlockPredicate.m_190399_(TheabyssModBlocks.OCTAVYS_MAGYNISIUS.get().m_49966_(), BlockPos.f_121853_)))));
		// Only 3 candidates per chunk go to the 1-in-32 rarity filter, so about 3 / 32 ≈ 0.09
		// survive per chunk, roughly one patch every 11 chunks.
		PLACED_FEATURE = PlacementUtils.m_206509_("theabyss:octavys_magynisius", CONFIGURED_FEATURE, List.of(CountPlacement.m_191628_(3), RarityFilter.m_191900_(32), InSquarePlacement.m_191715_(), PlacementUtils.f_195354_, BiomeFilter.m_191561_()));
		return FEATURE;
	}

	/**
	 * Set.of rejects duplicates, so each key may appear only once; currently only the abyss key.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("theabyss:the_abyss")));

	public OctavysMagynisiusFeature() {
		super(RandomPatchConfiguration.f_67902_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<RandomPatchConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// Levels outside the set return false at once and get no placement.
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}
}
