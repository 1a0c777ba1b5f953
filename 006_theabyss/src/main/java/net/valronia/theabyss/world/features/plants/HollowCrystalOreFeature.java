/*
 * Places patches of HOLLOW_CRYSTAL_ORE blocks through the random-patch machinery, limited to the
 * theabyss:the_abyss dimension. feature() has to be called before CONFIGURED_FEATURE or
 * PLACED_FEATURE are read. It makes the instance, wraps it in a configured feature with a
 * single-block configuration, and then wraps that in a placed feature that decides where patches
 * start. Because that configured feature holds this subclass, the dimension check in the override
 * runs on every placement attempt.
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

public class HollowCrystalOreFeature extends RandomPatchFeature {
	/**
	 * Shared static state that stays null until feature() assigns it; later calls overwrite it.
	 */
	public static HollowCrystalOreFeature FEATURE = null;
	public static Holder<ConfiguredFeature<RandomPatchConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new HollowCrystalOreFeature();
		// The patch argument here is 3, where GulomPlantFeature passes 64 to the same helper.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_( 
				"theabyss:hollow_crystal_ore", FEATURE, FeatureUtils.m_206480_(Feature.f_65741_,
						new SimpleBlockConfiguration(BlockStateProvider.m_191382_((TheabyssModBlocks.HOLLOW_CRYSTAL_ORE.get()))),
						List.of(), 3));
		// A count of 6 with a rarity of 32 gives a chunk on average 6/32 ≈ 0.19 patch origins.
		// BiomeFilter then keeps only the origins in biomes that list this placed feature.
		PLACED_FEATURE = PlacementUtils.m_206509_("theabyss:hollow_crystal_ore", CONFIGURED_FEATURE, List.of(
				CountPlacement.m_191628_(6), RarityFilter.m_191900_(32), InSquarePlacement.m_191715_(),
				PlacementUtils.f_195352_, BiomeFilter.m_191561_()));
		return FEATURE;
	}

	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("theabyss:the_abyss")));

	
	public HollowCrystalOreFeature() {
		super(RandomPatchConfiguration.f_67902_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<RandomPatchConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// Any level whose key differs from the_abyss gets nothing placed and a result of false.
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}
}
