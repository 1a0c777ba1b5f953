/*
 * Adds the "bigtreered22" tree template to two biomes during world generation. init defines an
 * anonymous Feature whose callback runs only in two dimension types and passes a 4.3% roll. It
 * then tries one random column of the chunk and, when the top block is abyss sand or abyss dirt,
 * places the template three blocks lower with a random rotation and mirror. The following loop
 * registers that feature at the surface-structures stage of each biome whose key matches.
 */
package net.valronia.theabyss.world.structure;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.util.Mirror;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.dimension.DimensionType;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraft.world.gen.feature.NoFeatureConfig;
import net.minecraft.world.gen.feature.template.BlockIgnoreStructureProcessor;
import net.minecraft.world.gen.feature.template.PlacementSettings;
import net.minecraft.world.gen.feature.template.Template;
import net.minecraft.world.gen.placement.IPlacementConfig;
import net.minecraft.world.gen.placement.Placement;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.block.AbyssDirtBlock;
import net.valronia.theabyss.block.AbyssSandBlock;
import net.valronia.theabyss.world.dimension.TheAbyssDimDimension;

@TheabyssModElements.ModElement.Tag
public class BigTreeRed02Structure extends TheabyssModElements.ModElement {

	public BigTreeRed02Structure(TheabyssModElements instance) {
		super(instance, 628);
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		Feature<NoFeatureConfig> feature = (new Feature<NoFeatureConfig>(NoFeatureConfig::func_214639_a) {
			// False means a wrong dimension or a missing template; true covers placement as well
			// as a failed roll or unsuitable ground.
			@Override
			public boolean func_212245_a(IWorld world, ChunkGenerator generator, Random random, BlockPos pos,
					NoFeatureConfig config) {
				// Gives the chunk's lowest x: for example 37 gives 32 and -17 gives -32, since
				// arithmetic shifts round down.
				int ci = pos.func_177958_n() >> 4 << 4;
				int ck = pos.func_177952_p() >> 4 << 4;
				DimensionType dimensionType = world.func_201675_m().func_186058_p();
				// Stays false for any dimension type other than the two checked, which ends the
				// call at once.
				boolean dimensionCriteria = false;
				if (dimensionType == TheAbyssDimDimension.type)
					dimensionCriteria = true;
				if (dimensionType == DimensionType.field_223227_a_)
					dimensionCriteria = true;
				if (!dimensionCriteria)
					return false;
				// The draw runs from 1 to 1000000 and passes for 43000 values, 4.3% of calls.
				if (random.nextInt(1000000) + 1 <= 43000) {
					// nextInt(1) only returns 0, so the loop makes a single attempt.
					int count = random.nextInt(1) + 1;
					for (int a = 0; a < count; a++) {
						int i = (ci + random.nextInt(16));
						int k = (ck + random.nextInt(16));
						// The heightmap height sits one above the top block, so after
						// decrementing, j indexes that block.
						int j = world.func_201676_a(Heightmap.Type.WORLD_SURFACE_WG, i, k);
						j = j - 1;
						{
							BlockState _bs = world.func_180495_p(new BlockPos(i, j, k));
							Block _bl = _bs.func_177230_c();
							boolean blockAtCriteria = false;
							{
								// Only the Block is compared, so every state of the two ground
								// blocks counts.
								if (_bl == AbyssSandBlock.block.func_176223_P().func_177230_c())
									blockAtCriteria = true;
								if (_bl == AbyssDirtBlock.block.func_176223_P().func_177230_c())
									blockAtCriteria = true;
							}
							if (blockAtCriteria) {
								// These indexes reach the first three Rotation and the first two
								// Mirror constants only.
								Rotation rotation = Rotation.values()[random.nextInt(3)];
								Mirror mirror = Mirror.values()[random.nextInt(2)];
								// Three below the top block, burying the template's base.
								BlockPos spawnTo = new BlockPos(i + 0, j - 3, k + 0);
								spawnTo.func_177958_n();
								spawnTo.func_177956_o();
								spawnTo.func_177952_p();
								Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
										.func_200220_a(new ResourceLocation("theabyss", "bigtreered22"));
								// Without a loaded template the call returns false.
								if (template == null)
									return false;
								template.func_186253_b(world, spawnTo, new PlacementSettings().func_186220_a(rotation)
										.func_189950_a(random).func_186214_a(mirror)
										.func_215222_a(BlockIgnoreStructureProcessor.field_215204_a).func_186218_a(null)
										.func_186222_a(false));
							}
						}
					}
				}
				return true;
			}
		});
		// The continue skips biomes whose key is neither of the two names.
		for (Biome biome : ForgeRegistries.BIOMES.getValues()) {
			boolean biomeCriteria = false;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiomedim2")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:abyssdeathlandred")))
				biomeCriteria = true;
			if (!biomeCriteria)
				continue;
			biome.func_203611_a(GenerationStage.Decoration.SURFACE_STRUCTURES,
					feature.func_225566_b_(IFeatureConfig.field_202429_e)
							.func_227228_a_(Placement.field_215022_h.func_227446_a_(IPlacementConfig.field_202468_e)));
		}
	}
}
