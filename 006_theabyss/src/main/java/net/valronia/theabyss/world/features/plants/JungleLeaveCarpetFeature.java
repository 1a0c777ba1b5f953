/*
 * Lays patches of JUNGLE_LEAVE_CARPET blocks, only in the theabyss:the_abyss dimension. feature()
 * creates the instance, a configured feature with a single-block configuration, and a placed
 * feature with spread rules. It stores them in statics that stay null until it runs. Every
 * placement goes through the override, which returns early outside that dimension and otherwise
 * uses RandomPatchFeature unchanged.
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
import net.valronia.theabyss.init.TheabyssModBlocks;

public class JungleLeaveCarpetFeature extends RandomPatchFeature {
	/**
	 * Reassigned by every call to feature().
	 */
	public static JungleLeaveCarpetFeature FEATURE = null;
	public static Holder<ConfiguredFeature<RandomPatchConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature() {
		FEATURE = new JungleLeaveCarpetFeature();
		// Passes 32 to the patch helper, where GulomPlantFeature passes 64.
		// JUNGLE_LEAVE_CARPET.get() must resolve at this point.
		CONFIGURED_FEATURE = FeatureUtils.m_206488_(
				"theabyss:jungle_leave_carpet", FEATURE, FeatureUtils.m_206480_(Feature.f_65741_,
						new SimpleBlockConfiguration(BlockStateProvider.m_191382_((TheabyssModBlocks.JUNGLE_LEAVE_CARPET.get()))),
						List.of(), 32));
		// No RarityFilter is applied, so each chunk gets all 5 candidate origins before
		// BiomeFilter. In the other features here, a rarity of 32 thins the origins out.
		PLACED_FEATURE = PlacementUtils.m_206509_("theabyss:jungle_leave_carpet", CONFIGURED_FEATURE, List.of(
				CountPlacement.m_191628_(5), InSquarePlacement.m_191715_(),
				PlacementUtils.f_195354_, BiomeFilter.m_191561_()));
		return FEATURE;
	}

	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("theabyss:the_abyss")));

	
	public JungleLeaveCarpetFeature() {
		super(RandomPatchConfiguration.f_67902_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<RandomPatchConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		// False here means nothing is placed outside the_abyss.
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		return super.m_142674_(context);
	}
}
