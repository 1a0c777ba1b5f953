/*
 * Registers a world-generation feature that may place the "theabyss:treen01" structure template on
 * abyss sand or abyss dirt inside the chunk that holds the given position. init builds the feature
 * once and adds it to the surface-structures stage of each registered biome whose key is in a
 * fixed list of 15 mod biomes. When the feature runs, it checks the dimension, makes a 4.5% roll,
 * then tests the surface block, and only then loads the template and places it with a random
 * rotation and mirror.
 */
package net.valronia.theabyss.world.structure;

import java.util.Random;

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
public class MiniTree01Structure extends TheabyssModElements.ModElement {
	public MiniTree01Structure(TheabyssModElements instance) {
		super(instance, 655);
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		Feature<NoFeatureConfig> feature = new Feature<NoFeatureConfig>(NoFeatureConfig::func_214639_a) {
			@Override
			public boolean func_212245_a(IWorld world, ChunkGenerator generator, Random random, BlockPos pos, NoFeatureConfig config) {
				// Clearing the low four bits gives the chunk's minimum corner; for example, z = 21
				// gives 16 and z = -1 gives -16, so adding 0–15 below never leaves the chunk.
				int i = (pos.func_177958_n() >> 4) << 4;
				int k = (pos.func_177952_p() >> 4) << 4;
				// Only the mod's dimension type and one vanilla dimension constant pass; for any
				// other, the call returns false before any random draw.
				DimensionType dimensionType = world.func_201675_m().func_186058_p();
				boolean dimensionCriteria = false;
				if (dimensionType == TheAbyssDimDimension.type)
					dimensionCriteria = true;
				if (dimensionType == DimensionType.field_223227_a_)
					dimensionCriteria = true;
				if (!dimensionCriteria)
					return false;
				// 45,000 of the 1,000,000 equally likely values pass, which is a 4.5% chance per
				// call.
				if (random.nextInt(1000000) + 1 <= 45000) {
					// count is always 1 because nextInt(1) returns 0, but that draw still advances
					// the random source.
					int count = random.nextInt(1) + 1;
					for (int a = 0; a < count; a++) {
						int x = i + random.nextInt(16);
						int z = k + random.nextInt(16);
						// One below the surface heightmap value is the top solid entry of the
						// column, and that is the block tested for sand or dirt.
						int y = world.func_201676_a(Heightmap.Type.WORLD_SURFACE_WG, x, z) - 1;
						BlockState _bs = world.func_180495_p(new BlockPos(x, y, z));
						boolean blockCriteria = false;
						// Only the block type is compared, so any state of abyss sand or abyss
						// dirt is accepted.
						if (_bs.func_177230_c() == AbyssSandBlock.block.func_176223_P().func_177230_c())
							blockCriteria = true;
						if (_bs.func_177230_c() == AbyssDirtBlock.block.func_176223_P().func_177230_c())
							blockCriteria = true;
						if (blockCriteria) {
							// The rotation is drawn from the first three Rotation constants and
							// the mirror from the first two Mirror constants.
							Rotation rotation = Rotation.values()[random.nextInt(3)];
							Mirror mirror = Mirror.values()[random.nextInt(2)];
							// This tree is sunk only one block below the surface block, so its
							// base rests just inside the ground.
							pos = new BlockPos(x + (0), y - (1), z + (0));
							int sx = pos.func_177958_n();
							int sy = pos.func_177956_o();
							int sz = pos.func_177952_p();
							// The template is fetched by name on every placement; if it is
							// missing, the whole call returns false.
							Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
									.func_200220_a(new ResourceLocation("theabyss", "treen01"));
							if (template == null)
								return false;
							// The placement settings use the rolled rotation and mirror and the
							// feature's random source.
							template.func_186253_b(world, pos,
									new PlacementSettings().func_186220_a(rotation).func_189950_a(random).func_186214_a(mirror)
											.func_215222_a(BlockIgnoreStructureProcessor.field_215204_a).func_186218_a(null)
											.func_186222_a(false));
						}
					}
				}
				// true means the dimension passed and no template lookup failed, whether or not
				// anything was placed.
				return true;
			}
		};
		// Biome keys are compared with 15 names. Compared with the larger tree's list, this one
		// leaves out theabyssbiome, abyssnether, bossuselessbiome, abyssdeathnether and
		// poisonbiome.
		for (Biome biome : ForgeRegistries.BIOMES.getValues()) {
			boolean biomeCriteria = false;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiomedim")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiomedim2")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiomedim4")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiomedim7")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiomewinter")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:souldabyss")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:abyssdeathlandblue")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:abyssdeathlandred")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:abyssdessert")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:deathlandsdark")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:aybssmountain")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:abyssnetherdessert")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:lirombiome")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:exombiome")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:liromdeltabiome")))
				biomeCriteria = true;
			if (!biomeCriteria)
				continue;
			// Each matching biome gets the feature in its surface-structure stage, with a
			// placement that takes no configuration.
			biome.func_203611_a(GenerationStage.Decoration.SURFACE_STRUCTURES,
					feature.func_225566_b_(IFeatureConfig.field_202429_e).func_227228_a_(Placement.field_215022_h.func_227446_a_(IPlacementConfig.field_202468_e)));
		}
	}
}
