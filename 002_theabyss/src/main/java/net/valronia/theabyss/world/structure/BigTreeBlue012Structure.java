/*
 * Registers a world-generation feature that may place the "theabyss:treeoflife01" structure
 * template on abyss sand or abyss dirt inside the 16×16 chunk that holds the given position. init
 * builds the feature once and adds it to the surface-structures stage of each registered biome
 * whose key is in a fixed list of 20 mod biomes. When the feature runs, it checks the dimension
 * first, then makes a 10% roll, then checks the surface block. Only after all three pass does it
 * load the template and place it with a random rotation and mirror.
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
public class BigTreeBlue012Structure extends TheabyssModElements.ModElement {
	public BigTreeBlue012Structure(TheabyssModElements instance) {
		super(instance, 624);
	}

	@Override
	public void init(FMLCommonSetupEvent event) {
		Feature<NoFeatureConfig> feature = new Feature<NoFeatureConfig>(NoFeatureConfig::func_214639_a) {
			@Override
			public boolean func_212245_a(IWorld world, ChunkGenerator generator, Random random, BlockPos pos, NoFeatureConfig config) {
				// Shifting right and then left by 4 clears the low four bits, which rounds down to
				// the chunk corner. For example, x = 37 gives 32. The shift is arithmetic, so x =
				// -5 gives -16, and the offsets of 0–15 added below stay inside the same chunk.
				int i = (pos.func_177958_n() >> 4) << 4;
				int k = (pos.func_177952_p() >> 4) << 4;
				DimensionType dimensionType = world.func_201675_m().func_186058_p();
				boolean dimensionCriteria = false;
				// Only the mod's dimension type and one vanilla dimension constant pass. Any other
				// dimension returns false before the random source is used, so no rolls are spent
				// there.
				if (dimensionType == TheAbyssDimDimension.type)
					dimensionCriteria = true;
				if (dimensionType == DimensionType.field_223227_a_)
					dimensionCriteria = true;
				if (!dimensionCriteria)
					return false;
				// The left side is uniform over 1 to 1,000,000, and 100,000 of those values pass,
				// so each call has a 10% chance.
				if (random.nextInt(1000000) + 1 <= 100000) {
					// nextInt(1) always returns 0, so count is always 1 and the loop runs once;
					// the call still uses up one draw from the random source.
					int count = random.nextInt(1) + 1;
					for (int a = 0; a < count; a++) {
						int x = i + random.nextInt(16);
						int z = k + random.nextInt(16);
						// One below the surface heightmap value is the topmost block of the column
						// rather than the air above it, and that block is the one tested for sand
						// or dirt.
						int y = world.func_201676_a(Heightmap.Type.WORLD_SURFACE_WG, x, z) - 1;
						BlockState _bs = world.func_180495_p(new BlockPos(x, y, z));
						boolean blockCriteria = false;
						// Blocks are compared rather than states, so any state of abyss sand or
						// abyss dirt qualifies.
						if (_bs.func_177230_c() == AbyssSandBlock.block.func_176223_P().func_177230_c())
							blockCriteria = true;
						if (_bs.func_177230_c() == AbyssDirtBlock.block.func_176223_P().func_177230_c())
							blockCriteria = true;
						if (blockCriteria) {
							// random.nextInt(3) only reaches the first three Rotation constants,
							// and nextInt(2) below only reaches the first two Mirror constants.
							Rotation rotation = Rotation.values()[random.nextInt(3)];
							Mirror mirror = Mirror.values()[random.nextInt(2)];
							// The template origin is sunk three blocks below the chosen surface
							// block, so the lowest layers of the tree end up underground. The
							// parameter pos is overwritten here.
							pos = new BlockPos(x + (0), y - (3), z + (0));
							int sx = pos.func_177958_n();
							int sy = pos.func_177956_o();
							int sz = pos.func_177952_p();
							// The template is looked up by name for every placement. The cast
							// needs a ServerWorld behind the world, and a missing template makes
							// the whole call return false.
							Template template = ((ServerWorld) world.func_201672_e()).func_217485_w().func_186340_h()
									.func_200220_a(new ResourceLocation("theabyss", "treeoflife01"));
							if (template == null)
								return false;
							// The settings carry the rolled rotation and mirror and reuse the
							// feature's own random source, so the result follows the same
							// generation stream as the rolls above.
							template.func_186253_b(world, pos,
									new PlacementSettings().func_186220_a(rotation).func_189950_a(random).func_186214_a(mirror)
											.func_215222_a(BlockIgnoreStructureProcessor.field_215204_a).func_186218_a(null)
											.func_186222_a(false));
						}
					}
				}
				// The call returns true whenever the dimension passed and no template lookup
				// failed, even if the roll or the block test meant nothing was placed.
				return true;
			}
		};
		// Each registered biome's key is compared with the 20 names below. A match adds the
		// feature to that biome's surface-structure stage, using a placement that takes no
		// configuration.
		for (Biome biome : ForgeRegistries.BIOMES.getValues()) {
			boolean biomeCriteria = false;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:theabyssbiome")))
				biomeCriteria = true;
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
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:abyssnether")))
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
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:bossuselessbiome")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:lirombiome")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:exombiome")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:abyssdeathnether")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:poisonbiome")))
				biomeCriteria = true;
			if (ForgeRegistries.BIOMES.getKey(biome).equals(new ResourceLocation("theabyss:liromdeltabiome")))
				biomeCriteria = true;
			// Biomes that match none of the names are skipped, so the feature never runs in them.
			if (!biomeCriteria)
				continue;
			biome.func_203611_a(GenerationStage.Decoration.SURFACE_STRUCTURES,
					feature.func_225566_b_(IFeatureConfig.field_202429_e).func_227228_a_(Placement.field_215022_h.func_227446_a_(IPlacementConfig.field_202468_e)));
		}
	}
}
